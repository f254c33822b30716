/*
 * Edits one free-text field of the logged-in member's data. The caller passes a title, the field
 * key as "type" and the current value, and onCreate prefills the box from them. The confirm button
 * writes the trimmed text into the matching entry of the member before updateMember sends it to
 * the server. The handler then either shows a failure toast or returns result code 101 and closes.
 */
package com.valbetro.xqj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StatusBar;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.Map;

// 家庭情况信息
public class FamilyActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * member comes from MyApplication.getMember(), and the confirm step changes its entries in
     * place before the server answers.
     */
    EditText edit;
    String type;
    Member member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(FamilyActivity.this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);

        setContentView(R.layout.activity_family);
        MyApplication.setActivity(FamilyActivity.this);
        member = MyApplication.getMember();

        ImageView back = findViewById(R.id.family_back);
        TextView title = findViewById(R.id.family_title);
        ImageView ok = findViewById(R.id.family_ok);
        edit = findViewById(R.id.family_edit);

        back.setOnClickListener(this);
        ok.setOnClickListener(this);

        Intent intent = getIntent();
        String titlename = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        String info = intent.getStringExtra("value");
        title.setText(titlename);
        // A real value is prefilled, and the "未填写" placeholder instead gets a hint built from the
        // title. A null or empty value leaves the box untouched.
        if (!StringUtil.isNullOrEmpty(info) && !info.equals("未填写")){
            edit.setText(info);
        }else if (!StringUtil.isNullOrEmpty(info) && info.equals("未填写")){
            edit.setHint("介绍下自己的" + titlename + "吧...");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.family_back :
                finish();
                break;
            case R.id.family_ok :
                String content = edit.getText().toString().trim();
                // Keys beginning with "ta_" are looked up in the member's ta array and all others
                // in the profile array. Each entry holds a param key and a value, and only the
                // first entry whose param equals the key is updated. If none matches, nothing
                // changes locally, but the request is still sent.
                if (type.startsWith("ta_")){
                    for (int i=0;i<member.getTa().size();i++){
                        if (member.getTa().getJSONObject(i).getString("param").equals(type)){
                            member.getTa().getJSONObject(i).put("value",content);
                            break;
                        }
                    }
                }else {
                    for (int i=0;i<member.getProfile().size();i++){
                        if (member.getProfile().getJSONObject(i).getString("param").equals(type)){
                            member.getProfile().getJSONObject(i).put("value",content);
                            break;
                        }
                    }
                }
                updateMember(type,content);
                break;
        }
    }

    public void updateMember(String type,String content){
        Map<String, Object> params = new HashMap<>();
        params.put("id",member.getId());
        // The field key itself becomes the JSON property name, so one request carries the member
        // id plus exactly one edited field.
        params.put(type,content);
        OkhttpUtils.getInstance(this).PUTJSON("http://api.example:9803/camel/business/member/edit", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object object, String data) {
                JSONObject obj = JSONObject.parseObject(data);
                if (obj.containsKey("code")){
                    if (obj.getString("code").equals("200")){
                        // Success needs both code "200" and success "true", and only then is the
                        // edited member stored back into MyApplication. Every other outcome,
                        // including a network failure, re-reads member from MyApplication and
                        // shows a toast instead.
                        if (obj.getString("success").equals("true")){
                            MyApplication.setMember(member);
                            handler.sendEmptyMessage(1);
                        }else {
                            member = MyApplication.getMember();
                            Message message = new Message();
                            message.what = 0;
                            message.obj = "修改失败！";
                            handler.sendMessage(message);
                        }
                    }else {
                        member = MyApplication.getMember();
                        Message message = new Message();
                        message.what = 0;
                        message.obj = "修改失败！";
                        handler.sendMessage(message);
                    }
                }else {
                    member = MyApplication.getMember();
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "修改失败！";
                    handler.sendMessage(message);
                }
            }
            @Override
            public void onFail(Object object, String msg) {
                member = MyApplication.getMember();
                Message message = new Message();
                message.what = 0;
                message.obj = "请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(FamilyActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Result code 101 is returned only after a confirmed save. The back button
                    // finishes without setting any result.
                    setResult(101);
                    finish();
                    break;
            }
        }
    };

}
