/*
 * Changes the logged-in member's password. The user enters the old and new passwords, onClick
 * checks them, and ChangePW encrypts both with the RSA public key and posts them together with the
 * member id. Results come back as handler messages: 0 shows a toast, and 1 opens login and closes
 * this screen after calling MyApplication.finishActivity(). There is no loading overlay and no
 * verification code step.
 */
package com.valbetro.xqj.ui.mine.seting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.LoginActivity;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.okhttp.RsaUtils;
import com.valbetro.xqj.utils.StatusBar;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePwActivity extends AppCompatActivity implements View.OnClickListener {

    TextView oldpw,newpw;
    /**
     * Bound to the UI thread because it is created with the activity, so network callbacks post
     * here instead of touching views directly.
     */
    Handler  handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(ChangePwActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;


                case 1:
                    // Sent only after the server confirms the change, so the user is taken to the
                    // login screen.
                    Intent it = new Intent(ChangePwActivity.this, LoginActivity.class);
                    startActivity(it);
                    MyApplication.finishActivity();
                    finish();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar sb=new StatusBar(this);
        sb.setColor(R.color.transparent);
        sb.setTextColor(true);
        setContentView(R.layout.activity_change_pw);

        MyApplication.setActivity(this);

        ImageView back = findViewById(R.id.changpw_back);
        oldpw = findViewById(R.id.changpw_oldpw);
        newpw = findViewById(R.id.changpw_newpw);
        TextView complete = findViewById(R.id.changpw_comple);

        back.setOnClickListener(this);
        complete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.changpw_back:
                finish();
                break;


            case  R.id.changpw_comple:
                String  pa= oldpw.getText().toString().toString();
                String  pa2= newpw.getText().toString().toString();

                if (StringUtil.isNullOrEmpty(pa)){
                    Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (StringUtil.isNullOrEmpty(pa2)){
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Only the new password is length-checked, at 6 to 12 characters inclusive; the
                // old one just has to be non-empty.
                if (pa2.length()<6||pa2.length()>12){
                    Toast.makeText(this, "密码长度6~12位", Toast.LENGTH_SHORT).show();
                    break;
                }

                ChangePW(pa,pa2);
                break;

        }

    }


    /**
     * Both passwords are RSA-encrypted with the same public key. If either encryption throws, a
     * toast is posted and nothing is sent.
     */
    public void ChangePW(String oldpw,String newpw){
        String pw,newpw2;

        try {
            pw = RsaUtils.encrypt(oldpw, RsaUtils.getPublicKey(RsaUtils.publicKey));
            newpw2 = RsaUtils.encrypt(newpw, RsaUtils.getPublicKey(RsaUtils.publicKey));

        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = "注册失败，请稍后再试！";
            handler.sendMessage(msg);
            return;
        }


        // memberid identifies whose password changes and is read from MyApplication.getMember() at
        // call time.
        Map<String, Object> params = new HashMap<>();
        params.put("memberid",MyApplication.getMember().getId());
        params.put("oldpw",pw );
        params.put("newpw", newpw2);


        OkhttpUtils.getInstance(this).Post("http://api.example:9803/camel/business/member/changePW", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response====="+response);
                JSONObject obj = JSONObject.parseObject(response);

                // Treated as success only when code is "200" and success is "true"; otherwise the
                // server's message field is toasted.
                if (obj.containsKey("code")&& obj.getString("code").equals("200")
                        &&obj.getString("success").equals("true")){
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "密码修改成功，请重新登录！";
                    handler.sendMessage(msg);
                    // Queued after the toast, so the confirmation appears before the switch to the
                    // login screen.
                    handler.sendEmptyMessage(1);

                }else{
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = obj.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String response) {
                // A transport failure only shows a retry hint, and the user stays on this screen
                // with the fields left as typed.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }




}
