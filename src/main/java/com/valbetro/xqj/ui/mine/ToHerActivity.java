/*
 * Edits one text field of the signed-in member. The caller passes title, type (the field key) and
 * the current value as extras. On confirm, the trimmed text is written into the matching entry of
 * the member's ta or profile list and sent to the server with PUT. On success the member is stored
 * in MyApplication and the activity returns result code 301. On failure, member is read again from
 * MyApplication and a toast is shown.
 */
package com.valbetro.xqj.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ToHerActivity extends AppCompatActivity implements View.OnClickListener{
    EditText edit;
    Member member;
    String type;
    /**
     * Code 0 toasts msg.obj, and code 1 ends the activity after a successful save.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(ToHerActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Result code 301 tells the caller that the value was saved.
                    ToHerActivity.this.setResult(301);
                    finish();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_to_her);
        MyApplication.setActivity(ToHerActivity.this);
        member=MyApplication.getMember();
        ImageView back =(ImageView)findViewById(R.id.ta_back);
        TextView title =(TextView)findViewById(R.id.ta_title);
        ImageView ok =(ImageView)findViewById(R.id.ta_ok);
        edit =(EditText)findViewById(R.id.ta_edit);
        back.setOnClickListener(this);
        ok.setOnClickListener(this);
        String titles=getIntent().getStringExtra("title");
        type =getIntent().getStringExtra("type");
        String value=getIntent().getStringExtra("value");
        title.setText(titles);
        // Prefills the current value unless it is the placeholder 未填写, in which case a hint is
        // shown instead. A null or empty value leaves the field and hint as the layout defines
        // them.
        if(!StringUtil.isNullOrEmpty(value) && !value.equals("未填写")){
            edit.setText(value);
        }else if(!StringUtil.isNullOrEmpty(value) && value.equals("未填写")){
            edit.setHint("想对未来的TA说点什么...");
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ta_back:
                finish();
                break;
            case R.id.ta_ok:
                // Text is trimmed, and an empty result is still saved.
                String edittext =edit.getText().toString().trim();
                // A key starting with ta_ selects the ta list; any other key selects the profile
                // list. Only the first entry whose param equals type is changed. If none match,
                // the lists stay the same, but the request is still sent.
                if(type.startsWith("ta_")){
                    for(int i=0;i< member.getTa().size();i++){
                        if(member.getTa().getJSONObject(i).getString("param").equals(type)){
                            member.getTa().getJSONObject(i).put("value",edittext);
                            break;
                        }
                    }
                }else {
                    for(int i=0;i< member.getProfile().size();i++){
                        if(member.getProfile().getJSONObject(i).getString("param").equals(type)){
                            member.getProfile().getJSONObject(i).put("value",edittext);
                            break;
                        }
                    }
                }
                updateMember(type,edittext);
                break;
        }
    }
    /**
     * The request always carries the member id plus one field. For keys starting with ta_, the
     * field name is passed through StringUtils.changeUnderToUpperCase; any other key is sent
     * unchanged. The prefix check reads the type field, which onClick passes in as name.
     */
    public void updateMember(String name,String value){
        String urlhead="http://server.example:9803/camel/business/member/edit";
        Map<String,Object> map=new HashMap<>();
        map.put("id",member.getId());
        if(type.startsWith("ta_")){
            map.put(StringUtils.changeUnderToUpperCase(name),value);
        }else {
            map.put(name,value);
        }
        OkhttpUtils.getInstance(ToHerActivity.this).PUTJSON(urlhead, map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                JSONObject jsonObject= JSONObject.parseObject(response);
                if(jsonObject.containsKey("code") && jsonObject.getString("code").equals("200")){
                    if(jsonObject.getString("success").equals("true")){
                        // The edited member is stored only when both code is 200 and success is
                        // true.
                        MyApplication.setMember(member);
                        handler.sendEmptyMessage(1);

                    }else {
                        // Replaces member with the copy held by MyApplication before reporting the
                        // failure.
                        member=MyApplication.getMember();
                        Message message=new Message();
                        message.what=0;
                        message.obj="修改失败！";
                        handler.sendMessage(message);
                    }
                }else {
                    member=MyApplication.getMember();
                    Message message=new Message();
                    message.what=0;
                    message.obj="修改失败！";
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String response) {
                // Same reload as on a rejected response, with a fixed message because there is no
                // server reply.
                member=MyApplication.getMember();
                Message message=new Message();
                message.what=0;
                message.obj="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });

    }
}
