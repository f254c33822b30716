/*
 * Lets the member pick personality or interest tags from a fixed list and saves them to a profile
 * field named by the type extra. onCreate chooses the tag list by type and preselects the tags
 * named in the value extra. The confirm button joins the chosen tags, writes them into the
 * matching entry of the member's profile array, or its ta array for types starting with "ta_", and
 * sends them through updateMember. The handler then finishes with result code 102 on success or
 * shows a toast on failure.
 */
package com.valbetro.xqj.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.adapter.FlowTagAdapter;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.ui.mine.data.OtherDataUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.netty.util.internal.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

//修改我的资料-个性/喜好标签

public class PersonalityLabelActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Member taken from the application at start; the confirm button edits it in place, and it is
     * stored back into the application only after the server accepts.
     */
    Member member;
    TagFlowLayout tab;
    String type;
    /**
     * Tag names shown in the flow layout; selected positions index into this list.
     */
    List<String> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);

        setContentView(R.layout.activity_personality_label);

        MyApplication.setActivity(this);
        member = MyApplication.getMember();

        ImageView back = (ImageView) findViewById(R.id.label_back);
        TextView title = (TextView) findViewById(R.id.label_title);
        ImageView ok = (ImageView) findViewById(R.id.label_ok);
        tab= (TagFlowLayout) findViewById(R.id.label_tab);

        back.setOnClickListener(this);
        ok.setOnClickListener(this);

        String ti=getIntent().getStringExtra("title");
        type=getIntent().getStringExtra("type");
        String  value =getIntent().getStringExtra("value");
        title.setText(ti);
        list=new ArrayList<>();

        // Only the two character types use the character list; any other type gets the interests
        // list.
        if (type.equals("characters")||type.equals("ta_characters")){//个性
            list= OtherDataUtils.getCharacter();
        }else {//喜好
            list=OtherDataUtils.getBeFondOf();
        }

        FlowTagAdapter adapter=new FlowTagAdapter(this,list);
        tab.setAdapter(adapter);
        // value holds tag names joined by "、", and names not in the list are dropped: "A、X" with A
        // at index 3 and X absent preselects only {3}. An empty value or the not-filled
        // placeholder preselects nothing.
        if (!StringUtil.isNullOrEmpty(value)&&!value.equals("未填写")){
            String[] arr = value.split("、");
            Set<Integer> hashSet=new HashSet<>();
            for (int i=0;i<arr.length;i++){
               int num = list.indexOf(arr[i]);
               if (num>=0){
                   hashSet.add(num);
               }
            }
            adapter.setSelectedList(hashSet);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.label_back:
                finish();
                break;
            case R.id.label_ok:
                String str ="";
                // Joins the selected tags with "、" in the order the selection set yields them; if
                // nothing is selected, an empty string is saved.
                for (int i:tab.getSelectedList()) {
                    if (str.equals("")){
                        str=list.get(i);
                    }else {
                        str = str+"、"+list.get(i);
                    }
                }
                // The ta_ prefix chooses which member array holds the entry; only the first entry
                // whose param equals type is updated, and nothing changes if no entry matches.
                boolean isTa = type.startsWith("ta_");
                if (isTa){
                    // This local list shadows the tag-name field within this branch, and likewise
                    // in the else branch.
                    JSONArray list = member.getTa();
                    for (int i=0;i<list.size();i++){
                        if (list.getJSONObject(i).getString("param").equals(type)){
                            list.getJSONObject(i).put("value",str);
                            break;
                        }
                    }
                }else {
                    JSONArray list = member.getProfile();
                    for (int i=0;i<list.size();i++){
                        if (list.getJSONObject(i).getString("param").equals(type)){
                            list.getJSONObject(i).put("value",str);
                            break;
                        }
                    }
                }
                System.out.println("==type==="+type);
                System.out.println("==values==="+str);
                updateMember(type,str);
                break;

            default:
                break;
        }
    }

    /**
     * Sends the member id plus one field; for ta_ types the key goes through
     * StringUtils.changeUnderToUpperCase, otherwise it is sent as given. The prefix check reads
     * the type field, which the caller in onClick also passes as k.
     */
    public void  updateMember(String k,String n ) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", MyApplication.getMember().getId());
        if (type.startsWith("ta_")){
            map.put(StringUtils.changeUnderToUpperCase(k),n);
        }else {
            map.put(k,n);
        }

        String url = "http://api.example:9803/camel/business/member/edit";
        OkhttpUtils.getInstance(this).PUTJSON(url, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object reqestTag, String response) {
                JSONObject json = JSONObject.parseObject(response);
                if (json.containsKey("code")&&json.getString("code").equals("200")
                        &&json.getString("success").equals("true")
                ){
                    // Only at this point is the edited member stored back into the application.
                    MyApplication.setMember(member);
                    handler.sendEmptyMessage(1);
                }else {
                    // On rejection the field is re-read from the application and the screen stays
                    // open with a toast; onFail does the same.
                    member= MyApplication.getMember();
                    Message message=new Message();
                    message.what=0;
                    message.obj="修改失败！";
                    handler.sendMessage(message);
                }
            }
            @Override
            public void onFail(Object reqestTag, String response) {
                member= MyApplication.getMember();
                Message message=new Message();
                message.what=0;
                message.obj="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(PersonalityLabelActivity.this, ""+msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1: //修改成功，返回上一页
                    // Result code 102 tells the caller the value was saved.
                    setResult(102);
                    finish();
                    break;
            }
        }
    };

}
