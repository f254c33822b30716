/*
 * Runs a password-reset screen: the user requests a verification code for a phone number, then
 * submits that code with a new password. Clicks are validated on the UI thread before getCode or
 * ForgotPassword sends a request through OkhttpUtils. The request callbacks report back by posting
 * what-codes to the handler, not by touching views directly. The isTimer flag is shared by the
 * click handler, the countdown timer and the getCode callbacks to block repeat code requests. The
 * password is RSA-encrypted before sending, and a successful reset closes the screen.
 */
package com.valbetro.xqj;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.okhttp.RsaUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    EditText phone, code, pw;
    TextView codeget;
    LinearLayout loading;
    /**
     * Created during activity construction, so it runs on the main thread. Codes: 0 shows msg.obj
     * as a toast, 1 finishes the activity, 4 shows the loading overlay and 5 hides it. Any other
     * code is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(ForgotPasswordActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    finish();
                    break;
                case 4:
                    loading.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    loading.setVisibility(View.GONE);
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
        setContentView(R.layout.activity_forgot_password);
        MyApplication.setActivity(this);
        ImageView back = findViewById(R.id.forgot_back);
        phone = findViewById(R.id.forgot_phone);
        code = findViewById(R.id.forgot_code);
        codeget = findViewById(R.id.forgot_code_get);
        pw = findViewById(R.id.forgot_pw);
        TextView compleb = findViewById(R.id.forgot_comple);
        loading = findViewById(R.id.forgot_loading);
        loadingdismiss();
        back.setOnClickListener(this);
        codeget.setOnClickListener(this);
        compleb.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks, which would otherwise keep writing to codeget after the screen is
        // gone.
        codeTimer.cancel();
        super.onDestroy();
    }

    /**
     * Goes through the handler so it can be called from the HTTP callbacks as well as the UI
     * thread.
     */
    public void loadingshow() {
        handler.sendEmptyMessage(4);
    }

    public void loadingdismiss() {
        handler.sendEmptyMessage(5);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot_back:
                finish();
                break;
            case R.id.forgot_code_get: {
                // isTimer stays true from the tap until the countdown ends or the request fails,
                // so taps in between only show a toast.
                if (isTimer) {
                    Toast.makeText(ForgotPasswordActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phone_str = phone.getText().toString();
                if (StringUtil.isNullOrEmpty(phone_str)) {
                    Toast.makeText(ForgotPasswordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (!StringUtils.isPhoneNumber(phone_str)) {
                        Toast.makeText(ForgotPasswordActivity.this, "输入手机号错误", Toast.LENGTH_SHORT).show();
                    } else {
                        // Set before the request goes out, so a second tap while the request is
                        // still in flight is already rejected.
                        isTimer = true;
                        getCode(phone_str, "ForgotPassword");
                    }
                }
                break;
            }
            case R.id.forgot_comple: {
                String phone_str = phone.getText().toString();
                String code_str = code.getText().toString();
                String pw_str = pw.getText().toString();
                if (StringUtil.isNullOrEmpty(phone_str)) {
                    Toast.makeText(ForgotPasswordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (!StringUtils.isPhoneNumber(phone_str)) {
                        Toast.makeText(ForgotPasswordActivity.this, "输入手机号错误", Toast.LENGTH_SHORT).show();
                    } else {
                        if (StringUtil.isNullOrEmpty(code_str)) {
                            Toast.makeText(ForgotPasswordActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            if (StringUtil.isNullOrEmpty(pw_str)) {
                                Toast.makeText(ForgotPasswordActivity.this, "请输入登录密码", Toast.LENGTH_SHORT).show();
                            } else {
                                // The allowed length is 6 to 12 inclusive. For example, 5
                                // characters is rejected and 12 is accepted.
                                if (pw_str.length() < 6 || pw_str.length() > 12)
                                    Toast.makeText(ForgotPasswordActivity.this, "密码长度6~12位", Toast.LENGTH_SHORT).show();
                                else ForgotPassword(phone_str, pw_str, code_str);
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    public boolean isTimer = false;
    /**
     * Runs for 120 s and ticks every second. The label shows whole seconds left, so 119500 ms
     * remaining displays as "119 s ". Each tick reasserts isTimer, and onFinish restores the label
     * and clears the flag.
     */
    private CountDownTimer codeTimer = new CountDownTimer(120000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeget.setText(millisUntilFinished / 1000 + " s ");
            isTimer = true;
        }

        @Override
        public void onFinish() {
            codeget.setText("获取验证码");
            isTimer = false;
            cancel();
        }
    };

    /**
     * Sends a GET request with the phone and the type, which is "ForgotPassword" from the click
     * handler. Loading is shown before the request and hidden in both callbacks.
     */
    public void getCode(String phone_str, String type) {
        loadingshow();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone_str);
        params.put("type", type);
        OkhttpUtils.getInstance(this).GetJSON("http://server.example:9803/camel/business/verificationcode/getCode", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object call, String response) {
                LogUtils.e("========response=====" + response);
                JSONObject responseobj = JSONObject.parseObject(response);
                loadingdismiss();
                // A response counts as success only when code is "200" and success is "true". The
                // server's data text is shown as the toast, and the countdown then starts.
                if (responseobj.containsKey("code") && responseobj.getString("code").equals("200") && responseobj.getString("success").equals("true")) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = responseobj.getString("data");
                    handler.sendMessage(msg);
                    codeTimer.start();
                } else {
                    // Clears the guard so the user can ask again after the server rejects the
                    // request.
                    isTimer = false;
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = responseobj.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object call, String response) {
                // Resets the guard and hides loading. The toast text here is fixed and does not
                // come from the response.
                isTimer = false;
                loadingdismiss();
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "验证码已发送!";
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Encrypts the password with the public key from RsaUtils, then POSTs phone, encrypted pw and
     * code. If encryption throws, only a toast is shown and no request or loading overlay follows.
     */
    public void ForgotPassword(String phone_str, String pw_str, String code_str) {
        String pwencrypt_str = "";
        try {
            pwencrypt_str = RsaUtils.encrypt(pw_str, RsaUtils.getPublicKey(RsaUtils.publicKey));
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = "请求失败，请稍后再试！";
            handler.sendMessage(msg);
            return;
        }
        loadingshow();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone_str);
        params.put("pw", pwencrypt_str);
        params.put("code", code_str);
        // On success, a confirmation toast is posted and then the activity finishes. Otherwise the
        // server's message field is shown, and a network failure shows a generic toast.
        OkhttpUtils.getInstance(this).Post("http://server.example:9803/camel/business/member/forgotPassword", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object call, String response) {
                LogUtils.e("========response=====" + response);
                JSONObject responseobj = JSONObject.parseObject(response);
                loadingdismiss();
                if (responseobj.containsKey("code") && responseobj.getString("code").equals("200") && responseobj.getString("success").equals("true")) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "密码找回成功，请登录！";
                    handler.sendMessage(msg);
                    // Queued after the toast message, so the toast is handled before the screen
                    // closes.
                    handler.sendEmptyMessage(1);
                } else {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = responseobj.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object call, String response) {
                loadingdismiss();
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }
}
