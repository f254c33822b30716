/*
 * Shows the current member's partner-preference entries as a list and lets each one be edited in
 * place. Each row is a JSON object with param, label and value, and a tap hands these to
 * OnItemClick, which picks a dialog or an activity by param. Dialog results go to updateMember,
 * which sends the change to the server. Only on a success reply does it write the value into the
 * member's entries through updateProfile and save the member back to MyApplication. Activity
 * results instead reload the list from MyApplication, and all view updates go through the handler,
 * which redraws the list or shows a toast.
 */
package com.valbetro.xqj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.MineAdapter;
import com.valbetro.xqj.dialog.CityAreaWheelDialog;
import com.valbetro.xqj.dialog.EditBottomDialog;
import com.valbetro.xqj.dialog.SingleWheelDialog;
import com.valbetro.xqj.dialog.TagFlowDialog;
import com.valbetro.xqj.dialog.TwoWheelDialog;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.mine.data.HeightWeightUtils;
import com.valbetro.xqj.ui.mine.data.NationUtils;
import com.valbetro.xqj.ui.mine.data.OtherDataUtils;
import com.valbetro.xqj.ui.mine.data.SchoolUtils;
import com.valbetro.xqj.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class MineMatingFragment extends Fragment {

    /**
     * Rows backing the adapter. They are filled from member.getTa() in onCreateView and again
     * after either activity returns, and each tap reads them by position.
     */
    JSONArray beanList = new JSONArray();
    /**
     * Working reference to the application's member. It is replaced with MyApplication.getMember()
     * whenever a server update fails, and saved back to MyApplication after one succeeds.
     */
    Member member;
    MineAdapter adapter;
    /**
     * Reused for whichever of the two activities was launched last.
     */
    Intent intent;
    /**
     * Stores the given title under the "label" argument key; the plain constructor leaves the
     * arguments unset.
     */
    public static MineMatingFragment getInstance(String title) {
        MineMatingFragment fragment = new MineMatingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("label", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    //新窗体
    SingleWheelDialog sdialog;  //下方单选
    /**
     * Each dialog field holds the most recently built dialog of its kind, and the confirm
     * listeners dismiss through these fields, so they close whichever dialog was assigned last.
     */
    EditBottomDialog edialog; //下方输入框
    TwoWheelDialog twdialog; //下方双选
    CityAreaWheelDialog cdialog; //地址
    TagFlowDialog tdialog; //标签

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mine_mating, container, false);
        ListView listView = v.findViewById(R.id.mineMating_listv);
        // The member is read only here, so OnItemClick and updateMember depend on the view having
        // been created first.
        member = MyApplication.getMember();
        // Clearing first keeps entries from doubling, since beanList is a field and outlives the
        // view when onCreateView runs again.
        beanList.clear();
        beanList.addAll(member.getTa());
        adapter = new MineAdapter(getContext(), beanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener (new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("=========position====="+position);
                // Position indexes beanList directly, which holds because the adapter is built on
                // the same array and no header rows are added.
                JSONObject object = beanList.getJSONObject(position);
                // Param selects the editor, label becomes the title, and value is the content the
                // editor starts from.
                OnItemClick(position,object.getString("param"),object.getString("label"),object.getString("value"));
            }
        });
        return v;
    }
    /**
     * Dispatches on type: two keys open an activity that reports back through onActivityResult,
     * and every other key opens a bottom dialog whose confirm button calls updateMember with the
     * same type. A switch on a null String throws a NullPointerException, so every row needs a
     * param.
     */
    public void OnItemClick(int id,String type,String title,String content){
        switch (type) {
            case "ta_characters": //符合你要求的人->特征标签
            {
                intent = new Intent(getContext(), PersonalityLabelActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("type",type);
                intent.putExtra("value", content);
                // Request code 200 is matched in onActivityResult only together with result code
                // 102.
                startActivityForResult(intent,200);
                break;
            }
            case "ta_speak": //想对TA说
            {
                intent = new Intent(getContext(), ToHerActivity.class);
                intent.putExtra("title",title);
                intent.putExtra("type",type);
                intent.putExtra("value", content);
                // Request code 300 is matched in onActivityResult only together with result code
                // 301.
                startActivityForResult(intent,300);
                break;
            }
            case "ta_works": //职业-多选
            {
                // The current content is handed to the tag dialog, and the string it returns is
                // sent unchanged.
                tdialog = new TagFlowDialog(getContext(), title, OtherDataUtils.getProfession(),content);
                tdialog.setOnClickBottomListener(new TagFlowDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type,something);
                        tdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_age": //年龄
            {
                // Both bounds stay empty unless content holds a tilde; for example "20~30" gives
                // one "20" and two "30", while an empty value opens the dialog with no preset
                // bounds.
                String one="";
                String two="";
                if (StringUtils.isNOtNullOrEmpty(content) && content.contains("~")){
                    String oneCont[] = content.split("~");
                    one = oneCont[0];
                    two = oneCont[1];
                }
                System.out.println("====="+"oneCont===="+content+ "======"+one +"==="+two);
                twdialog = new TwoWheelDialog(getContext(), title, OtherDataUtils.getAgeOne(), OtherDataUtils.getAgeTwo(),one,two);
                twdialog.setOnClickBottomListener(new TwoWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String one, String two) {
                        // The two picks are joined with a tilde, the same form parsed above, so
                        // "20" and "30" are stored as "20~30".
                        updateMember(type,one+"~"+two);
                        twdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_height": //身高
            {
                // The single-wheel cases differ only in their option list: content presets the
                // wheel and the chosen option is sent as is.
                sdialog = new SingleWheelDialog(getContext(), title, HeightWeightUtils.getTaHeight(),content);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type, something);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_weight": //体重
            {
                sdialog = new SingleWheelDialog(getContext(), title, HeightWeightUtils.getTaWeight(),content);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type, something);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_reside": //现居-省市区
            {
                // Content is not passed here, unlike the wheel dialogs, so this dialog does not
                // receive the current value.
                cdialog = new CityAreaWheelDialog(getContext(),title,"Ta");
                cdialog.setOnClickBottomListener(new CityAreaWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String one, String two, String three) {
                        // The three parts are joined with no separator, so parts "A", "B" and "C"
                        // are stored as "ABC".
                        updateMember(type,one+two+three);
                        cdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_home": //家乡-省市区
            {
                // Same editor and joining rule as ta_reside; only the stored param differs.
                cdialog = new CityAreaWheelDialog(getContext(),title,"Ta");
                cdialog.setOnClickBottomListener(new CityAreaWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String one, String two, String three) {
                        updateMember(type,one+two+three);
                        cdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_nation": //民族
            {
                sdialog = new SingleWheelDialog(getContext(), title, NationUtils.getTaNation(),content);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type, something);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_marital": //婚姻状况
            {
                sdialog = new SingleWheelDialog(getContext(), title, OtherDataUtils.getTaMatrimony(),content);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type, something);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_children": //生育
            {
                sdialog = new SingleWheelDialog(getContext(), title, OtherDataUtils.getTaChild(),content);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type, something);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_single": //单身证明
            {
                sdialog = new SingleWheelDialog(getContext(), title, OtherDataUtils.getTaSinglehood(),content);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type, something);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_educational": //学历
            {
                sdialog = new SingleWheelDialog(getContext(), title, SchoolUtils.getTaEducational(),content);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type, something);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_room": //居住情况
            {
                sdialog = new SingleWheelDialog(getContext(), title, OtherDataUtils.getTaRoom(),content);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type, something);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_car": //购车情况
            {
                sdialog = new SingleWheelDialog(getContext(), title, OtherDataUtils.getTaCar(),content);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type, something);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_income": //年收入
            {
                sdialog = new SingleWheelDialog(getContext(), title, OtherDataUtils.getTaIncome(),content);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type, something);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_drink": //饮酒状况
            {
                sdialog = new SingleWheelDialog(getContext(), title, OtherDataUtils.getTaTakeDrink(),content);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type, something);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            }
            case "ta_smoking": //吸烟情况
            {
                sdialog = new SingleWheelDialog(getContext(), title, OtherDataUtils.getTaSmoking(),content);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type, something);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            }
            default:
                // Any param without its own case gets a free-text field prefilled with content.
                edialog = new EditBottomDialog(getContext(),title,content);
                edialog.setOnClickBottomListener(new EditBottomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String something) {
                        updateMember(type,something);
                        edialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    // 跳转返回刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the exact pairs 200/102 and 300/301 trigger a reload; any other result, such as a
        // cancel, changes nothing. The reload reads MyApplication's member, and the member field
        // is left as it was.
        if (requestCode == 200 && resultCode == 102) {
            beanList.clear();
            beanList.addAll(MyApplication.getMember().getTa()); //更新为现有内容
            // The redraw goes through the handler like the network path, so case 1 is the one
            // place that notifies the adapter.
            handler.sendEmptyMessage(1);
        }else if (requestCode == 300 && resultCode == 301) {
            beanList.clear();
            beanList.addAll(MyApplication.getMember().getTa()); //更新为现有内容
            handler.sendEmptyMessage(1);
        }
    }


    //修改完善进度
    public void updateProfile(String param,String value){
        // Finds the first entry whose param matches; with no match nothing changes and progress is
        // not counted.
        for (int i = 0; i < member.getTa().size(); i++) {
            if (member.getTa().getJSONObject(i).getString("param").equals(param)) {
                // Progress grows only when the old value is the literal placeholder, so a second
                // edit of the same entry is not counted again.
                if (member.getTa().getJSONObject(i).getString("value").equals("未填写")){ //非原数据，进度加1
                    member.setProgres(member.getProgres()+1);
                    // An empty string is posted on the RefreshProgress channel; the new count
                    // itself is kept only on the member.
                    LiveEventBus.get("RefreshProgress").post(new String()); //通过消息修改完善
                }
                // The value is written after the placeholder check, because writing first would
                // hide whether the entry was unfilled.
                member.getTa().getJSONObject(i).put("value",value);
                break;
            }
        }
    }
    //修改数据
    public void updateMember(String param,String value){
        // The body holds only the member id and the one changed field. That field is keyed by
        // param passed through StringUtils.changeUnderToUpperCase, not by the raw param.
        Map<String, Object> mmap = new HashMap<>();
        mmap.put("id",member.getId());
        mmap.put(StringUtils.changeUnderToUpperCase(param), value);
        // The request goes out before any local change; the member and the list are touched only
        // in the callback.
        OkhttpUtils.getInstance(getActivity()).PUTJSON("http://api.example:9803/camel/business/member/edit", mmap,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(Object tag, String s) {
                        JSONObject jsonObj = JSONObject.parseObject(s);
                        // Success needs code equal to the string "200" and success equal to the
                        // string "true"; a reply lacking code falls to the else branch.
                        if (jsonObj.containsKey("code") && jsonObj.getString("code").equals("200") &&
                                jsonObj.getString("success").equals("true")){
                            // The entry and progress are updated on the member before it is saved
                            // to MyApplication and before the list is redrawn.
                            updateProfile(param,value);//修改完善进度
                            MyApplication.setMember(member);
                            handler.sendEmptyMessage(1);
                        }else {
                            // On a rejected reply the member field is reset from MyApplication and
                            // only a toast is sent, so the list keeps showing the old value.
                            member = MyApplication.getMember();
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = "修改失败！";
                            handler.sendMessage(msg);
                        }
                    }
                    @Override
                    public void onFail(Object tag, String msg) {
                        // A transport failure is handled like a rejected reply, with a different
                        // toast text.
                        member = MyApplication.getMember();
                        Message msg2 = new Message();
                        msg2.what = 0;
                        msg2.obj = "请求失败，请稍后再试！";
                        handler.sendMessage(msg2);
                    }
                });
    }
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment, and network callbacks reach the views only through it. Message 0 shows msg.obj
     * as a toast; message 1 redraws the list.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // The toast is skipped once the fragment has no context, as when a reply
                    // arrives after it is detached.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), msg.obj + "", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 1: {
                    // Unlike onActivityResult, this path does not reload beanList, so a new value
                    // appears only if beanList holds the same entry objects that updateProfile
                    // edited.
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    };

}
