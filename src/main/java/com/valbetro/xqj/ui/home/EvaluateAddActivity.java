/*
 * Collects a text evaluation of the member given by the "memberid" extra and posts it as JSON
 * along with the logged-in member's id. On success it sets result code 101 and closes, which is
 * the signal EvaluateActivity uses to reload its list. Error replies and failed requests are shown
 * as a toast through handler, and the screen stays open so the text can be sent again.
 */
package com.valbetro.xqj.ui.home;

import android.content.Intent;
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
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

//添加评价界面
public class EvaluateAddActivity extends AppCompatActivity implements View.OnClickListener {
    EditText edit;
    /**
     * Id of the member being evaluated, sent as "toid".
     */
    String memberid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar=new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_evaluate_add);
        MyApplication.setActivity(this);

        ImageView back = findViewById(R.id.evaluadd_back);
        edit = findViewById(R.id.evaluadd_edit);
        TextView save = findViewById(R.id.evaluadd_save);

        back.setOnClickListener(this);
        save.setOnClickListener(this);


        Intent intent = getIntent();
        memberid = intent.getStringExtra("memberid");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.evaluadd_back:
                finish();
                break;
            case R.id.evaluadd_save:
                String content = edit.getText().toString();
                // Empty input is rejected here with a prompt, and no request is sent.
                if(!StringUtils.isNOtNullOrEmpty(content)){
                    Toast.makeText(this,"请输入评价内容...",Toast.LENGTH_SHORT).show();
                    return;
                }
                EvaluateAdd(content);
                break;
        }
    }

    /**
     * Created on the main thread, so toasts from network callbacks are shown there. Only what 0 is
     * handled, and it shows msg.obj.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(EvaluateAddActivity.this,""+msg.obj,Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    //添加用户评价
    public void EvaluateAdd(String content){
        Map<String , Object> paramsJson = new HashMap<String, Object>();
        // The sender is the current member taken from MyApplication, and the evaluated member is
        // the one passed in by the caller.
        paramsJson.put("memberid", MyApplication.getMember().getId());
        paramsJson.put("toid", memberid);
        paramsJson.put("content", content);
        paramsJson.put("status", 1);

        OkhttpUtils.getInstance(this).PostJSON("http://backend.example:9803/camel/business/evaluate/add", paramsJson, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response====="+response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                // Success needs "code" equal to "200" and "success" equal to "true". Any other
                // reply shows the server's "message" and keeps the screen open.
                if(jsonObject.containsKey("code")&&jsonObject.getString("code").equals("200")&&jsonObject.getString("success").equals("true")){

                    // Result 101, with no data intent, is all the caller checks, together with its
                    // request code 100.
                    setResult(101);
                    finish();
                }else{
                    Message msg = new Message();
                    msg.what=0;
                    msg.obj=jsonObject.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String msg) {
                // On a network failure a fixed retry message is shown, and the entered text stays
                // in the field for another attempt.
                Message msg1 = new Message();
                msg1.what=0;
                msg1.obj="请求失败，请稍后再试！";
                handler.sendMessage(msg1);
            }
        });
    }

}
