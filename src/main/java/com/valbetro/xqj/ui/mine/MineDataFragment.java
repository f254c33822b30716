/*
 * Shows the signed-in member's profile as a list and lets the user change one field at a time.
 * Tapping a row reads that entry's param, label and value, then opens a picker, a text dialog or a
 * separate activity chosen by the param. A confirmed dialog value goes to updateMember, which
 * sends a PUT holding the member id and that one field. On a success reply it patches the
 * in-memory profile, stores the member back in MyApplication and asks the handler to redraw the
 * list. Network callbacks reach the UI only through the handler, and activity results with request
 * code 100 rebuild the list from the member held by MyApplication.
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
import com.valbetro.xqj.dialog.BirthdayDialog;
import com.valbetro.xqj.dialog.CityAreaWheelDialog;
import com.valbetro.xqj.dialog.EditBottomDialog;
import com.valbetro.xqj.dialog.SingleWheelDialog;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.mine.data.HeightWeightUtils;
import com.valbetro.xqj.ui.mine.data.NationUtils;
import com.valbetro.xqj.ui.mine.data.OtherDataUtils;
import com.valbetro.xqj.ui.mine.data.SchoolUtils;
import com.valbetro.xqj.utils.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class MineDataFragment extends Fragment {
    MineAdapter adapter;
    /**
     * Backing array shared with the adapter. Entries are copied in from the member's profile, and
     * the adapter is only told to redraw through handler message 1.
     */
    JSONArray beanList = new JSONArray();
    EditBottomDialog edialog;
    SingleWheelDialog sdialog;
    CityAreaWheelDialog cdialog;
    BirthdayDialog dialog;
    Intent intent;
    /**
     * Working member taken from MyApplication in onCreateView. updateProfile edits it, and it is
     * stored back with setMember after a confirmed edit.
     */
    Member member;
    /**
     * Builds the fragment with the tab name stored under the "label" argument key.
     */
    public static MineDataFragment getInstance(String tabName) {
        Bundle bundle = new Bundle();
        bundle.putString("label", tabName);
        MineDataFragment f = new MineDataFragment();
        f.setArguments(bundle);
        return f;
    }
    /**
     * Message 0 shows msg.obj as a short toast, and message 1 redraws the list. The network
     * callbacks in updateMember send messages here instead of touching views or the adapter
     * directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The reply can arrive after the fragment has detached, when getContext
                    // returns null and no toast can be shown.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "" + msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.fragment_mine_data,container,false);
        ListView listView=root.findViewById(R.id.mineData_listv);
        member=MyApplication.getMember();
        // The fragment instance and this field can outlive its view, so the list is cleared before
        // refilling; otherwise a recreated view would show every row twice.
        beanList.clear();
        beanList.addAll(member.getProfile());
        adapter=new MineAdapter(getContext(),beanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("=========position====="+position);
                // Position indexes beanList directly because the adapter was built on the same
                // array, so rows and entries keep the same order.
                JSONObject profile = beanList.getJSONObject(position);
                OnItemClick(position,profile.getString("param"),profile.getString("label"),profile.getString("value"));
            }
        });
        return root;
    }
    /**
     * type is the row's param key and is also sent as the JSON field name in updateMember. hint is
     * the row's current value, passed to dialogs and activities as their starting value. Any param
     * not matched below falls to the free-text dialog in default.
     */
    public void OnItemClick(int position,String type,String label,String hint){
        switch (type){
            case "birth":
            	// Once isauthentication equals 2, birth (and nation below) can no longer be
            	// edited: a toast is shown and no dialog opens.
            	if (member.getIsauthentication() == 2){
                    Toast.makeText(getContext(),"已认证不能修改！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The value sent is year followed directly by date, with no separator.
                // updateMember later takes the text before the first 年 in it as the birth year.
                BirthdayDialog dialog=new BirthdayDialog(getContext(),hint);
                dialog.setOnClickBottomListener(new BirthdayDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String year, String date) {
                        updateMember(type,year+date);
                        dialog.dismiss();
                    }
                }).show();
                break;
            case "height":
                // Wheel picker offering the option list from the helper, with hint as the
                // preselected item. The picked string is sent exactly as shown. Height and weight
                // have no authentication check, unlike birth and nation.
                sdialog=new SingleWheelDialog(getContext(),label, HeightWeightUtils.getHeight(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case "weight":
                sdialog=new SingleWheelDialog(getContext(),label,HeightWeightUtils.getWeight(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case "nation":
            	if (member.getIsauthentication() == 2){
                    Toast.makeText(getContext(),"已认证不能修改！",Toast.LENGTH_SHORT).show();
                    return;
                }
                sdialog=new SingleWheelDialog(getContext(),label, NationUtils.getNation(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case "reside":
                // Region picker started with an empty value rather than hint. The three parts it
                // returns are joined with no separator to form the saved value.
                cdialog=new CityAreaWheelDialog(getContext(),label,"");
                cdialog.setOnClickBottomListener(new CityAreaWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String city, String city1, String area) {
                        updateMember(type, city+city1+area);
                        cdialog.dismiss();
                    }
                }).show();
                break;
            case "home":
                cdialog=new CityAreaWheelDialog(getContext(),label,"");
                cdialog.setOnClickBottomListener(new CityAreaWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String city, String city1, String area) {
                        updateMember(type, city+city1+area);
                        cdialog.dismiss();
                    }
                }).show();
                break;
            case "educational":
                sdialog=new SingleWheelDialog(getContext(),label, SchoolUtils.getEducational(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case "school":
                // Free-text bottom dialog prefilled with the current value. Whatever text is
                // confirmed is sent as is.
                edialog=new EditBottomDialog(getContext(),label,hint);
                edialog.setOnClickBottomListener(new EditBottomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        edialog.dismiss();
                    }
                }).show();
                break;
            case "marital":
                sdialog=new SingleWheelDialog(getContext(),label, OtherDataUtils.getMatrimony(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case "characters":
                // Edited in a separate activity, which gets the label, the param and the current
                // value. Saving is left to that activity; the outcome comes back through
                // onActivityResult under request code 100.
                intent=new Intent(getContext(), PersonalityLabelActivity.class);
                intent.putExtra("title",label);
                intent.putExtra("type",type);
                intent.putExtra("value",hint);
                startActivityForResult(intent,100);
                break;
            case "room":
                sdialog=new SingleWheelDialog(getContext(),label, OtherDataUtils.getRoom(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case "car":
                sdialog=new SingleWheelDialog(getContext(),label, OtherDataUtils.getCar(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case "children":
                sdialog=new SingleWheelDialog(getContext(),label, OtherDataUtils.getChild(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case "income":
                sdialog=new SingleWheelDialog(getContext(),label, OtherDataUtils.getIncome(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case "profession":
                edialog=new EditBottomDialog(getContext(),label,hint);
                edialog.setOnClickBottomListener(new EditBottomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        edialog.dismiss();
                    }
                }).show();
                break;
            case "single":
                sdialog=new SingleWheelDialog(getContext(),label, OtherDataUtils.getSinglehood(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case "interest":
                intent=new Intent(getContext(), PersonalityLabelActivity.class);
                intent.putExtra("title",label);
                intent.putExtra("type",type);
                intent.putExtra("value",hint);
                startActivityForResult(intent,100);
                break;
            case "family":
                // Same hand-off as characters and interest, but to FamilyActivity.
                intent=new Intent(getContext(), FamilyActivity.class);
                intent.putExtra("title",label);
                intent.putExtra("type",type);
                intent.putExtra("value",hint);
                startActivityForResult(intent,100);
                break;
            case "works":
                edialog=new EditBottomDialog(getContext(),label,hint);
                edialog.setOnClickBottomListener(new EditBottomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        edialog.dismiss();
                    }
                }).show();
                break;
            case "smoking":
                sdialog=new SingleWheelDialog(getContext(),label, OtherDataUtils.getSmoking(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case "drink":
                sdialog=new SingleWheelDialog(getContext(),label, OtherDataUtils.getTakeDrink(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            case "married":
                sdialog=new SingleWheelDialog(getContext(),label, OtherDataUtils.getMarried(),hint);
                sdialog.setOnClickBottomListener(new SingleWheelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        sdialog.dismiss();
                    }
                }).show();
                break;
            // Fallback for params without their own case: a plain text dialog, so a new server
            // field remains editable without a new case here.
            default:
                edialog=new EditBottomDialog(getContext(),label,hint);
                edialog.setOnClickBottomListener(new EditBottomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String item) {
                        updateMember(type, item);
                        edialog.dismiss();
                    }
                }).show();
                break;

        }
    }
    /**
     * Result codes 101 and 102 for request 100 both rebuild the list. Any other code, including a
     * cancelled activity, leaves the list as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101){
            beanList.clear();
            // Reloads from MyApplication's member rather than the member field, so values saved by
            // the child activity appear.
            beanList.addAll(MyApplication.getMember().getProfile());
            // Redraws through the handler, the same route the network callbacks use.
            handler.sendEmptyMessage(1);
        }else if (requestCode == 100 && resultCode == 102){
            beanList.clear();
            beanList.addAll(MyApplication.getMember().getProfile());
            handler.sendEmptyMessage(1);
        }
    }
    /**
     * Scans the profile for the first entry whose param equals type, overwrites its value and
     * stops. If no entry matches, nothing changes. The 未填写 placeholder marks an unfilled field, so
     * replacing it raises progress by one and posts RefreshProgress. Editing a field that is
     * already filled leaves progress unchanged.
     */
    public void updateProfile(String type,String valu){
        for(int i = 0; i < member.getProfile().size();i++){
            if (member.getProfile().getJSONObject(i).getString("param").equals(type)){
                if (member.getProfile().getJSONObject(i).getString("value").equals("未填写")){
                    member.setProgres(member.getProgres()+1);
                    LiveEventBus.get("RefreshProgress").post(new String());
                }
                member.getProfile().getJSONObject(i).put("value",valu);
                break;
            }
        }
    }

    /**
     * Sends only the id and the single changed field, for example {"id": …, "height": "170"}. The
     * screen changes only after the server confirms, so a failed request leaves both the list and
     * the stored member as they were.
     */
    public void updateMember(String type,String value){
        Map<String,Object> map=new HashMap<>();
        map.put("id",member.getId());
        map.put(type,value);
        // The callback's own first parameter is also named type and shadows the outer one, so the
        // field name is copied here to stay reachable inside onSuccess.
        String field = type;
        OkhttpUtils okhttpUtils=OkhttpUtils.getInstance(getActivity());
        okhttpUtils.PUTJSON("http://app.example:9803/camel/business/member/edit", map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object type, String data) {
                // Both code and success are compared as strings. A reply with no code key, or any
                // other code or success value, goes to the failure path below.
                JSONObject object = JSONObject.parseObject(data);
                if (object.containsKey("code")){
                    if (object.getString("code").equals("200") && object.getString("success").equals("true")){
                        // Updates the local profile only after the server has accepted the change.
                        updateProfile(field,value);
                        if (field.equals("birth")){
                            // Age is the current year from DateUtils minus the number before the
                            // first 年 in the value. For example, a current year of 2020 and a year
                            // part of 1990 give an age of 30. The result is stored as text on the
                            // member and posted on UpdateAge.
                            String ages = ""+(Integer.parseInt(DateUtils.getDateYear()) - Integer.parseInt(value.substring(0, value.indexOf("年"))));
                            member.setAge(ages);
                            LiveEventBus.get("UpdateAge").post(ages);
                        }
                        // Stores the patched member so other screens that read MyApplication see
                        // the new value.
                        MyApplication.setMember(member);
                        handler.sendEmptyMessage(1);
                         // Returns here so a successful edit does not fall through to the failure
                         // toast.
                         return;
                    }
                }
                // Refreshes member from MyApplication before showing the rejection message through
                // the handler.
                member = MyApplication.getMember();
                Message message = new Message();
                message.what = 0;
                message.obj = "修改失败！";
                handler.sendMessage(message);
            }

            @Override
            public void onFail(Object type, String data) {
                // Transport-level failure: member is refreshed from MyApplication in the same way,
                // but with a different message suggesting the user try again later.
                member = MyApplication.getMember();
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }
}
