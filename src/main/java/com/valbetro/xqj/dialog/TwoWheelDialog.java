/*
 * Bottom-anchored dialog with two non-cyclic wheel pickers, each filled from a caller-supplied
 * string list and preselected from a caller-supplied current value. onCreate inflates the layout
 * and positions the window. initView then wires the views, data and default selections, and
 * initEvent attaches the button handlers. Each wheel's end-of-scroll callback overwrites oneStr or
 * twoStr, and confirm hands those two fields to the registered OnClickBottomListener. Confirm does
 * not close the dialog itself; in this class only the cancel button calls dismiss.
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
import android.widget.TextView;

import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.view.WheelView;

import java.util.ArrayList;

public class TwoWheelDialog extends Dialog {


    TextView title;
    private Context context;
    private ImageView cancel,confirm;
    ArrayList<String> listOne ;
    ArrayList<String> listTwo = new ArrayList<>();
    public OnClickBottomListener onClickBottomListener;
    /**
     * Current selections: seeded from the constructor, possibly replaced by a list's first entry
     * in initView, then overwritten by each wheel's endSelect.
     */
    String titleStr,oneStr,twoStr;
    public TwoWheelDialog(Context context,String titleStr, ArrayList<String> listOne, ArrayList<String> listTwo,String oneStr,String twoStr) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.titleStr=titleStr;
        this.listOne=listOne;
        this.listTwo=listTwo;
        this.oneStr=oneStr;
        this.twoStr=twoStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_dialog);
        Window win = this.getWindow();
        // Bottom gravity with full width and wrapped height makes the window a sheet along the
        // bottom edge.
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.main_menu_animStyle);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touching outside the window does not close it.
        setCanceledOnTouchOutside(false);
        // initView must run before initEvent, because initEvent dereferences confirm and cancel,
        // which are only assigned in initView.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener!=null){
                    // Passes the values last recorded by endSelect, or the defaults chosen in
                    // initView if the user never scrolled a wheel.
                    onClickBottomListener.onPositiveClick(oneStr,twoStr);
                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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

    WheelView goodsone,goodstwo;
    private void initView() {
        cancel = (ImageView) findViewById(R.id.cancel);
        title = (TextView) findViewById(R.id.title);
        confirm = (ImageView) findViewById(R.id.confirm);
        goodsone =  findViewById(R.id.singlewh_one);
        goodstwo =  findViewById(R.id.singlewh_two);

        goodsone.setCyclic(false);
        goodstwo.setCyclic(false);

        title.setText(titleStr);

        //设置数据源
        goodsone.setData(listOne);
        goodstwo.setData(listTwo);

        // Null, empty and the placeholder "未填写" all count as no value, and the selection falls
        // back to the first entry. Otherwise the value's index becomes the default; for example
        // "B" in [A, B, C] gives setDefault(1). An empty list throws once get(0) is reached.
        if (!(StringUtils.isNOtNullOrEmpty(oneStr)&&!oneStr.equals("未填写"))){
            oneStr=listOne.get(0);
        }else {
            Integer position02 = listOne.indexOf(oneStr);
            // A value missing from the list (indexOf returns -1) falls back to position 0 and the
            // first entry.
            if (position02<0){
                position02=0;
                oneStr=listOne.get(0);
            }
            goodsone.setDefault(position02);//设置默认选中项

        }
        // The same no-value rules apply to the second wheel and listTwo.
        if (!(StringUtils.isNOtNullOrEmpty(twoStr)&&!twoStr.equals("未填写"))){
            twoStr=listTwo.get(0);
        }else {
            Integer position02 = listTwo.indexOf(twoStr);
            if (position02<0){
                position02=0;
            }
            goodstwo.setDefault(position02);//设置默认选中项

        }

        //监听选择
        goodsone.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // Only the item the wheel comes to rest on is stored; the intermediate selecting
                // callbacks do nothing.
                oneStr=text;
            }
            @Override
            public void selecting(int id, String text) {
                //滑动监听


            }
        });
        goodstwo.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                twoStr=text;
            }
            @Override
            public void selecting(int id, String text) {
                //滑动监听


            }
        });



    }



    /**
     * Returns this so the call can be chained, e.g. new
     * TwoWheelDialog(...).setOnClickBottomListener(l).show().
     */
    public TwoWheelDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }



    public interface OnClickBottomListener {
        /**
         * ss receives the first wheel's value and sy the second's.
         */
        void onPositiveClick( String ss,String sy);

    }



    private void refreshView() {



    }


}
