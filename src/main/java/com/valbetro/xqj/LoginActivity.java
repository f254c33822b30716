/*
 * Runs the login screen. On create it checks the server-availability flag from SplashActivity,
 * listens for "ServerAvailable" events, and asks for privacy consent unless "1" is stored. The
 * login button validates phone and password. If the agreement checkbox is not ticked,
 * LoginAgPriDialog must be confirmed before Login runs. Login RSA-encrypts the password and posts
 * it as JSON together with device details. On success it stores the Member and the login info,
 * then opens MainActivity. UI changes from callbacks go through the handler's what-codes, and
 * pressing back twice within 2 s exits.
 */
package com.valbetro.xqj;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.dialog.AgreePrivacyDialog;
import com.valbetro.xqj.dialog.LoginAgPriDialog;
import com.valbetro.xqj.dialog.MainOkDialog;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.okhttp.RsaUtils;
import com.valbetro.xqj.ui.mine.seting.FeedBackActivity;
import com.valbetro.xqj.utils.ApkVersionUtils;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.SoftHideKeyBoardUtil;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {
    EditText phone, pw;
    LinearLayout loading;
    ImageView logincheck;
    boolean isCheck = false;
    /**
     * Codes: 0 toasts ""+msg.obj, so a null object shows "null"; 1 shows loading; 2 hides it; 4
     * opens the maintenance dialog. Other codes fall through with no effect.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(LoginActivity.this, ""+msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    loading.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    loading.setVisibility(View.GONE);
                    break;
                case 4:
                    // server unavailable: tell the user and close the screen
                    final MainOkDialog dialog = new MainOkDialog(LoginActivity.this, "哎呀！服务器正在维护，请稍候在试！");
                    if (!dialog.isShowing()) {
                        // Confirming dismisses the dialog and also finishes the login screen.
                        dialog.setOnClickBottomListener(new MainOkDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.show();
                    }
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
        setContentView(R.layout.activity_login);
        MyApplication.setActivity(this);
        phone = findViewById(R.id.phone);
        pw = findViewById(R.id.pw);
        logincheck = findViewById(R.id.login_check);
        loading = findViewById(R.id.login_loading);
        loading.setVisibility(View.GONE);
        handler.sendEmptyMessage(3);
        System.out.println("====ss==="+ SplashActivity.ServerAvailable);
        // Reads the static flag once at creation. When it is false, the maintenance dialog is
        // shown immediately.
        if (!SplashActivity.ServerAvailable) {
            handler.sendEmptyMessage(4);
        }
        // Bound to this activity's lifecycle. Any posted value, whatever its content, triggers the
        // maintenance dialog.
        LiveEventBus.get("ServerAvailable", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                handler.sendEmptyMessage(4);
            }
        });
        //隐私协议
        String privacy = SharedDataUtils.getCommon("ISAgreePrivacy");
        System.out.println("==agreePrivacy===login="+privacy);
        // The dialog appears unless the stored value is exactly "1". The first check
        // short-circuits, so equals is only reached when StringUtils reports the value non-empty.
        if (!StringUtils.isNOtNullOrEmpty(privacy) || !privacy.equals("1")){
            AgreePrivacyDialog agdialog = new AgreePrivacyDialog(this);
            agdialog.setOnClickBottomListener(new AgreePrivacyDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    // Stores "1" so later launches skip this dialog.
                    SharedDataUtils.setCommon("ISAgreePrivacy","1");
                }
                @Override
                public void onNegtiveClick() {
                    // Refusal stores "0" and closes the screen, so the dialog returns on the next
                    // visit.
                    SharedDataUtils.setCommon("ISAgreePrivacy","0");
                    finish();
                }
            }).show();
            // Back while the dialog is open counts as refusal. Returning true consumes the key.
            agdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
                        SharedDataUtils.setCommon("ISAgreePrivacy","0");
                        finish();
                        return true;
                    }
                    return false;
                }
            });
        }
        //监听输入框获取焦点事件，键盘防遮挡
        phone.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    SoftHideKeyBoardUtil.assistActivity(LoginActivity.this,phone);
                }
            }
        });
        pw.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    SoftHideKeyBoardUtil.assistActivity(LoginActivity.this,pw);
                }
            }
        });
        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.forgotpw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.login_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("type", "agreement");
                startActivity(intent);
            }
        });
        findViewById(R.id.login_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("type", "privacy ");
                startActivity(intent);
            }
        });
        findViewById(R.id.login_feed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, FeedBackActivity.class);
                intent.putExtra("type", "login");
                startActivity(intent);
            }
        });
        // Inputs are trimmed. Checks run in order — phone present, phone valid, password present —
        // and stop at the first failure with a toast.
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone_str = phone.getText().toString().trim();
                String pw_str = pw.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(phone_str)) {
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (!StringUtils.isPhoneNumber(phone_str)) {
                        Toast.makeText(LoginActivity.this, "输入手机号错误", Toast.LENGTH_SHORT).show();
                    } else {
                        if (StringUtil.isNullOrEmpty(pw_str)) {
                            Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                        } else {
                            // Confirming the dialog does not tick the checkbox, so the dialog
                            // appears again on the next login tap until the box is ticked.
                            if (!isCheck){
                                LoginAgPriDialog agdialog = new LoginAgPriDialog(LoginActivity.this);
                                agdialog.setOnClickBottomListener(new LoginAgPriDialog.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        agdialog.dismiss();
                                        Login(phone_str,pw_str);
                                    }
                                }).show();
                            } else Login(phone_str,pw_str);
                        }
                    }
                }
            }
        });
        // Toggles the consent flag and swaps the icon to match.
        logincheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck){
                    isCheck = false;
                    logincheck.setImageResource(R.mipmap.logincheckno);
                }
                else {
                    isCheck = true;
                    logincheck.setImageResource(R.mipmap.logincheck);
                }
            }
        });
    }

    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the first press always
     * show the toast.
     */
    private long clickTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Example: a first press at t sets clickTime; a press at t+1500 gives 1500 ≤ 2000 and
            // finishes, while one at t+2500 shows the toast again and resets the time.
            if(System.currentTimeMillis() - clickTime > 2000) {
                //2秒内按两次才推出
                Toast.makeText(LoginActivity.this,"再按一次退出！", Toast.LENGTH_SHORT).show();
                clickTime = System.currentTimeMillis();
            }else{
               finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * If encryption throws, it toasts and returns before showing loading. Otherwise it shows
     * loading (code 1) and posts a JSON body. Every callback path ends by hiding loading (code 2).
     */
    public void Login(String phone_str, String pw_str) {
        // No initializer is given, so the variable stays effectively final. That lets the success
        // callback capture it and save it with the phone.
        String pwencrypt_str;
        try {
            pwencrypt_str = RsaUtils.encrypt(pw_str, RsaUtils.getPublicKey(RsaUtils.publicKey));
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = "登录失败，请稍后再试！";
            handler.sendMessage(msg);
            return;
        }
        handler.sendEmptyMessage(1);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone_str);
        params.put("pw", pwencrypt_str);
        params.put("device", "Android");
        // Combines manufacturer, brand and model as "Manufacturer(Brand==>Model)".
        params.put("brand", Build.MANUFACTURER + "(" + Build.BRAND + "==>" + Build.MODEL + ")");
        params.put("versions", ApkVersionUtils.getVerName(LoginActivity.this));
        OkhttpUtils.getInstance(this).PostJSON("http://server.example:9803/camel/business/member/login", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object call, String response) {
                JSONObject responseobj = JSONObject.parseObject(response);
                // Success requires code "200" and success "true". The data field is then mapped
                // onto Member, and the saved login info holds the encrypted password, not the
                // plain one.
                if (responseobj.containsKey("code") && responseobj.getString("code").equals("200") && responseobj.getString("success").equals("true")) {
                    Member member = responseobj.getObject("data", Member.class);
                    MyApplication.setMember(member);
                    SharedDataUtils.setLoginInfo(phone_str, pwencrypt_str);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    // Hides loading after finish(). The handler still processes the message,
                    // because finishing does not clear its queue.
                    handler.sendEmptyMessage(2);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = responseobj.getString("message");
                    handler.sendMessage(msg);
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFail(Object call, String response) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
                handler.sendEmptyMessage(2);
            }
        });
    }
}
