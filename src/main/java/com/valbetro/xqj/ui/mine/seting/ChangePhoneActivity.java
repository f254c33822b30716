/*
 * Lets a logged-in member move the account to a new phone number in two steps: request an SMS
 * verification code for the new number, then submit the number, the code and the login password.
 * onClick checks the input locally, and getCode and ChangePhone send the network requests. Their
 * callbacks report results by posting numbered messages to the handler, which shows every toast,
 * switches the loading overlay and makes the final jump to login. The isTimer flag and codeTimer
 * together block repeat code requests for two minutes after the server accepts a send.
 */
package com.valbetro.xqj.ui.mine.seting;

import android.content.Intent;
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
import com.valbetro.xqj.LoginActivity;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.okhttp.RsaUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;

import io.netty.util.internal.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Input fields for the new number, the SMS code and the login password, bound in onCreate.
     */
    EditText phone,code,pw;
    TextView codeget;
    LinearLayout loading;
    /**
     * Created with the activity on the UI thread, so messages posted from network callbacks are
     * handled there. Codes: 0 toasts msg.obj as text, 1 leaves for login, 4 shows the loading
     * overlay and 5 hides it.
     */
    Handler  handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 4:
                    loading.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    loading.setVisibility(View.GONE);
                    break;


                case 0:
                    Toast.makeText(ChangePhoneActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;


                case 1:
                    // Reached only after the server confirms the change. It opens login, calls
                    // MyApplication.finishActivity() and then closes this screen too.
                    Intent it = new Intent(ChangePhoneActivity.this, LoginActivity.class);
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
        setContentView(R.layout.activity_change_phone);

        MyApplication.setActivity(this);

        ImageView back = findViewById(R.id.change_back);
        phone = findViewById(R.id.change_phone);
        code = findViewById(R.id.change_code);
        codeget = findViewById(R.id.change_codeget);
        pw = findViewById(R.id.change_pw);
        TextView complete = findViewById(R.id.change_comple);
        loading = findViewById(R.id.change_loading);
        // Posted rather than applied directly, so the overlay is hidden when the queue runs, after
        // the layout is in place.
        loadingdismiss();

        back.setOnClickListener(this);
        codeget.setOnClickListener(this);
        complete.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick no longer writes to this screen's views after it is
        // destroyed.
        codeTimer.cancel();
        super.onDestroy();
    }

    public void  loadingshow(){
        // Loading visibility goes through the handler, so these two helpers can be called from
        // network callbacks as well as from click handling.
        handler.sendEmptyMessage(4);
    }
    public void  loadingdismiss(){
        handler.sendEmptyMessage(5) ;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.change_back:
                finish();
                break;

            case  R.id.change_codeget:
                // While isTimer is set, a request is already pending or the two-minute countdown
                // is running, so no second code is requested.
                if (isTimer==true){
                    Toast.makeText(ChangePhoneActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    return;
                }

                String  tel= phone.getText().toString();
                if (StringUtil.isNullOrEmpty(tel)){
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (StringUtils.isPhoneNumber(tel)==false){
                    Toast.makeText(this, "输入手机号错误", Toast.LENGTH_SHORT).show();
                    break;
                }

                // Set before the request rather than after it, so a second tap while getCode is in
                // flight is also rejected. The failure paths clear it again.
                isTimer = true;
                getCode(tel,"ChangePhone");
                break;



            case  R.id.change_comple:
                String  tel1= phone.getText().toString();
                String  dmm1= code.getText().toString();
                String  pa1= pw.getText().toString();
                if (StringUtil.isNullOrEmpty(tel1)){
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (StringUtils.isPhoneNumber(tel1)==false){
                    Toast.makeText(this, "输入手机号错误", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (StringUtil.isNullOrEmpty(dmm1)){
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (StringUtil.isNullOrEmpty(pa1)){
                    Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The length bounds are inclusive: a 6-character password passes, while 5 or 13
                // characters are rejected. The server call happens only after all five checks
                // pass.
                if (pa1.length()<6||pa1.length()>12){
                    Toast.makeText(this, "密码长度6~12位", Toast.LENGTH_SHORT).show();
                    break;
                }
                ChangePhone(tel1,pa1,dmm1);
                break;

        }

    }
    /**
     * Guards code requests. It is true from the tap that sends a request until the countdown ends,
     * and it is cleared early when the request fails or the server rejects it.
     */
    public boolean isTimer = false;

    /**
     * Shows the overlay, then asks the server to send a code to tel, passing type through as given
     * ("ChangePhone" from this screen). On acceptance the toast shows the server's data text,
     * otherwise its message text.
     */
    public void getCode(String tel,String type){
        loadingshow();
        Map<String, Object> params = new HashMap<>();
        params.put("phone",tel );
        params.put("type", type);

        OkhttpUtils.getInstance(this).GetJSON("http://api.example:9803/camel/business/verificationcode/getCode", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response====="+response);
                JSONObject obj = JSONObject.parseObject(response);
                loadingdismiss();
                // Success needs code equal to "200" and success equal to "true". Anything else
                // counts as a rejection and shows the server's message field.
                if (obj.containsKey("code")&& obj.getString("code").equals("200")
                        &&obj.getString("success").equals("true")){
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = obj.getString("data");
                    handler.sendMessage(msg);
                    // The countdown starts only after the server accepts, so a rejected or failed
                    // request leaves the button usable straight away.
                    codeTimer.start();
                }else{
                    isTimer = false;
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = obj.getString("message");
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFail(Object tag, String response) {
                // A network failure clears the guard so the code button works again, and shows a
                // generic retry toast.
                isTimer = false;
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }



    /**
     * Runs for 120000 ms with a tick every 1000 ms, replacing the button text with the whole
     * seconds left; for example, 119500 ms remaining shows "119 s ". At the end the text and
     * isTimer are reset so a new code can be requested.
     */
    private CountDownTimer codeTimer = new CountDownTimer(120000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeget.setText(millisUntilFinished/1000 + " s ");

            isTimer = true;

        }

        @Override
        public void onFinish() {
            codeget.setText("获取验证码");
            isTimer = false;
            this.cancel();
        }
    };

    /**
     * Encrypts the password with the app's RSA public key before sending, so only the encrypted
     * form goes into the request map. The member id of the current member comes from
     * MyApplication.getMember().
     */
    public void ChangePhone(String phone,String pw,String code){
        String spw;

        // If encryption throws, a toast is posted and the method returns before the overlay is
        // shown, so no request is sent.
        try {
            spw = RsaUtils.encrypt(pw, RsaUtils.getPublicKey(RsaUtils.publicKey));
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = "验证码已发送!";
            handler.sendMessage(msg);
            return;
        }


        loadingshow();
        Map<String, Object> params = new HashMap<>();
        params.put("memberid",MyApplication.getMember().getId());
        params.put("phone",phone );
        params.put("pw", spw);
        params.put("code", code);



        OkhttpUtils.getInstance(this).Post("http://api.example:9803/camel/business/member/changePhone", params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response====="+response);
                JSONObject obj = JSONObject.parseObject(response);
                loadingdismiss();

                // On acceptance both messages are queued in order, so the success toast is shown
                // before the screen switches to login.
                if (obj.containsKey("code")&& obj.getString("code").equals("200")
                        &&obj.getString("success").equals("true")){
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "手机号修改成功，请重新登录！";
                    handler.sendMessage(msg);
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
                Message msg = new Message();
                msg.what = 0;
                msg.obj = "请求失败，请稍后再试！";
                handler.sendMessage(msg);
            }
        });
    }



}
