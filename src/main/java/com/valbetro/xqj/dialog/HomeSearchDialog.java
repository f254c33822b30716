/*
 * A bottom-sheet search filter with five tag groups: sex, age range, marriage intent, marital
 * status and city. The constructor values preselect matching tags, and each tag tap stores that
 * tag's text in the matching field. Confirm hands the five current strings to the listener, and
 * cancel calls onNegtiveClick. Neither button dismisses the dialog, so the caller must close it.
 */
package com.valbetro.xqj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.FlowTagAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.netty.util.internal.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 首页搜索
 */
public class HomeSearchDialog extends Dialog {
    private Context context;
    private ImageView cancel;
    private ImageView confirm;

    /**
     * Current filter values as display text; they start as the caller's values and are replaced by
     * tag taps.
     */
    String sex;
    String age;
    String tag;
    String marital;
    String city;



    public HomeSearchDialog(Context context, String sex, String age, String tag, String marital, String city) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.sex = sex;
        this.age = age;
        this.tag = tag;
        this.marital = marital;
        this.city = city;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search_dialog);
        Window window = this.getWindow();
        // Anchors the window to the bottom with a slide animation style; the layout call below
        // stretches it to full width.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setCanceledOnTouchOutside(false);

        initView();

        refreshView();

        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {

                    // Values the user never tapped are passed back unchanged from the constructor,
                    // even if they matched no tag.
                    onClickBottomListener.onPositiveClick(sex,age,tag,marital,city);

                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickBottomListener != null) {

                    onClickBottomListener.onNegtiveClick();

                }
            }
        });


    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {


        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);

        TagFlowLayout flowsex = findViewById(R.id.home_search_flowsex);
        TagFlowLayout flowage = findViewById(R.id.home_search_flowage);
        TagFlowLayout flowexpect = findViewById(R.id.home_search_flowexpect);
        TagFlowLayout flowmatrimony = findViewById(R.id.home_search_flowmatrimony);
        TagFlowLayout flowcity = findViewById(R.id.home_search_flowcity);

        List<String> listSex = new ArrayList<>();
        listSex.add("不限");
        listSex.add("男");
        listSex.add("女");

        setFlowData(flowsex, listSex, sex);

        List<String> listAge = new ArrayList<>();
        listAge.add("不限");
        listAge.add("18~25");
        listAge.add("25~30");
        listAge.add("30~40");
        listAge.add("50+");
        setFlowData(flowage, listAge, age);

        List<String> listExpect = new ArrayList<>();
        listExpect.add("不限");
        listExpect.add("想结婚");
        listExpect.add("想恋爱");
        setFlowData(flowexpect, listExpect, tag);

        List<String> listMatrimony = new ArrayList<>();
        listMatrimony.add("不限");
        listMatrimony.add("未婚");
        listMatrimony.add("离异");
        setFlowData(flowmatrimony, listMatrimony, marital);

        List<String> listCity = new ArrayList<>();
        listCity.add("不限");
        listCity.add("北京");
        listCity.add("上海");
        listCity.add("深圳");
        listCity.add("昆明");
        listCity.add("西藏");
        listCity.add("西安");
        // If the member's city is set and is not one of the listed cities, it is inserted first,
        // and every other city shifts down by one. This happens before setFlowData, so tap
        // positions index the same list the adapter shows.
        String currCity=MyApplication.getMember().getCity();
        if (!StringUtil.isNullOrEmpty(currCity)&&!listCity.contains(currCity)){
            listCity.add(0,currCity);
        }

        setFlowData(flowcity, listCity, city);


        flowsex.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each listener reads from the same list given to its adapter, so the tapped
                // position maps straight to its text; returning true marks the tap as handled.
                sex = listSex.get(position);
                return true;
            }
        });
        flowage.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                age = listAge.get(position);
                return true;
            }
        });
        flowexpect.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tag = listExpect.get(position);
                return true;
            }
        });
        flowmatrimony.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                marital = listMatrimony.get(position);
                return true;
            }
        });
        flowcity.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                city = listCity.get(position);
                return true;
            }
        });


    }

    /**
     * Preselection is by exact text match. For example, age "25~30" gives index 2 and that tag
     * starts selected. A null, empty or unlisted value leaves the group with nothing selected.
     */
    public void setFlowData(TagFlowLayout flow, List<String> list, String selsex) {
        FlowTagAdapter adapter1 = new FlowTagAdapter(context,list);
        flow.setAdapter(adapter1);
        if (!StringUtil.isNullOrEmpty(selsex)){

            Integer index=list.indexOf(selsex);
            if (index>=0){
                Set<Integer> selectedList = new HashSet<Integer>();
                selectedList.add(index);
                adapter1.setSelectedList(selectedList);
            }

        }

    }
    public HomeSearchDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public OnClickBottomListener onClickBottomListener;

    /**
     * 刷新界面的显示数据
     */
    private void refreshView() {

    }


    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick(String sex,String age,String expect,String matrimony,String city);   //点击确定时的回调方法
        /**
         * Called by the cancel icon with no values; the dialog does not close itself.
         */
        public void onNegtiveClick();
    }
}
