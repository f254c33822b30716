/*
 * Runs the settings screen: every row's click goes to the single onClick switch, which opens a
 * sub-screen, shows a confirm dialog, checks for an update or signs out. onCreate also fills in
 * the cache size and the version label, and marks the label when MainActivity.version is newer
 * than the installed version. Sign-out, on the dialog's confirm, unregisters push, disconnects the
 * IM client, clears saved login data, opens LoginActivity, sends the quit request through Quit and
 * sets the application's member and IM user to null before finishing. QuitLogin repeats that
 * teardown from any Context without the quit request, and Quit reports failures through handler as
 * toasts.
 */
package com.valbetro.xqj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.valbetro.xqj.LoginActivity;
import com.valbetro.xqj.MainActivity;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.PrivacyPolicyActivity;
import com.valbetro.xqj.R;
import com.valbetro.xqj.dialog.MainDialog;
import com.valbetro.xqj.dialog.VersionDialog;
import com.valbetro.xqj.entity.AppVersion;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.nettyim.NettyIMClient;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.push.PushUtils;
import com.valbetro.xqj.ui.mine.seting.AboutActivity;
import com.valbetro.xqj.ui.mine.seting.AccountSecurityActivity;
import com.valbetro.xqj.ui.mine.seting.ChangePhoneActivity;
import com.valbetro.xqj.ui.mine.seting.ChangePwActivity;
import com.valbetro.xqj.ui.mine.seting.CustomerActivity;
import com.valbetro.xqj.ui.mine.seting.DelAccountActivity;
import com.valbetro.xqj.ui.mine.seting.FeedBackActivity;
import com.valbetro.xqj.ui.mine.seting.NotifiActivity;
import com.valbetro.xqj.ui.mine.seting.ReportSetActivity;
import com.valbetro.xqj.utils.ApkDataCleanManagerUtils;
import com.valbetro.xqj.utils.ApkVersionUtils;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.StatusBar;

/**
 设置
 */
public class SetingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Reused by every navigation branch in onClick; each branch overwrites it before calling
     * startActivity.
     */
    Intent intent;
    /**
     * Shared by the clear-cache and sign-out confirmations. Each positive listener dismisses
     * through this field, which holds whichever dialog was created last.
     */
    MainDialog dialog;
    /**
     * Kept as a field so the clear-cache listener can reset the label after clearing.
     */
    TextView cachenum;
    ApkDataCleanManagerUtils dataCleanManagerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);
        setContentView(R.layout.activity_seting);
        MyApplication.setActivity(this);
        ImageView back=findViewById(R.id.set_back);
        TextView change_phone=findViewById(R.id.set_change_phone);
        TextView change_pw=findViewById(R.id.set_change_pw);
        TextView account=findViewById(R.id.set_account);
        LinearLayout cache=findViewById(R.id.set_cache);
        cachenum=findViewById(R.id.set_cache_num);
        TextView customer=findViewById(R.id.set_customer);
        TextView feedback=findViewById(R.id.set_feedback);
        TextView report=findViewById(R.id.set_report);
        TextView set_agreement=findViewById(R.id.set_agreement);
        TextView set_privacy=findViewById(R.id.set_privacy);
        LinearLayout version=findViewById(R.id.set_version);
        TextView version_num=findViewById(R.id.set_version_num);
        TextView notifi=findViewById(R.id.set_notifi);
        TextView delaccount=findViewById(R.id.set_delaccount);
        TextView about=findViewById(R.id.set_about);
        TextView quit=findViewById(R.id.set_quit);
        back.setOnClickListener(this);
        change_phone.setOnClickListener(this);
        change_pw.setOnClickListener(this);
        account.setOnClickListener(this);
        cache.setOnClickListener(this);
        customer.setOnClickListener(this);
        feedback.setOnClickListener(this);
        report.setOnClickListener(this);
        set_agreement.setOnClickListener(this);
        set_privacy.setOnClickListener(this);
        version.setOnClickListener(this);
        notifi.setOnClickListener(this);
        delaccount.setOnClickListener(this);
        about.setOnClickListener(this);
        quit.setOnClickListener(this);
        //====隐藏账号安全入口====
        findViewById(R.id.set_account_v).setVisibility(View.GONE);
        // With the row GONE it cannot be tapped, although its click listener stays attached.
        account.setVisibility(View.GONE);
        new ApkDataCleanManagerUtils();
        // getTotalCacheSize can throw. Any exception falls back to showing 0MB.
        try {
            String totalCacheSize = ApkDataCleanManagerUtils.getTotalCacheSize(SetingActivity.this);
            cachenum.setText(totalCacheSize);
        } catch (Exception e) {
            cachenum.setText("0MB");
        }
        // The label starts as the installed version name with a V prefix, and the check below may
        // replace it.
        version_num.setText("V "+ ApkVersionUtils.getVerName(this));
        if(MainActivity.version!=null){
            // compareVersion takes the server version first and the installed name second. A
            // result of 1 is the only case treated as a newer server version, and it swaps the
            // label for a notice in a highlight colour. A null MainActivity.version leaves the
            // installed version shown.
            int res=ApkVersionUtils.compareVersion(MainActivity.version.getVersion(), ApkVersionUtils.getVerName(this));
            if(res==1){
                version_num.setText("有新版本");
                version_num.setTextColor(getResources().getColor(R.color.color_EA8E90));
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_back:
                finish();
                break;
            case R.id.set_change_phone:
                intent=new Intent(SetingActivity.this, ChangePhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.set_change_pw:
                intent=new Intent(SetingActivity.this, ChangePwActivity.class);
                startActivity(intent);
                break;
            case R.id.set_account:
                intent=new Intent(SetingActivity.this, AccountSecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.set_cache:
                // Clearing happens only on the positive button. The label is then set to 0MB
                // directly instead of being measured again.
                dialog=new MainDialog(this,"是否清除缓存？");
                dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        ApkDataCleanManagerUtils.clearAllCache(SetingActivity.this);
                        cachenum.setText("0MB");
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.set_customer:
                // Sends the signed-in member's own id (as a String), avatar and nickname, with
                // chatType 0, to CustomerActivity.
                Member member= MyApplication.getMember();
                intent=new Intent(SetingActivity.this, CustomerActivity.class);
                intent.putExtra("id", member.getId()+"");
                intent.putExtra("avatar", member.getAvatar());
                intent.putExtra("nickname", member.getNickname());
                intent.putExtra("chatType", "0");
                startActivity(intent);
                break;
            case R.id.set_feedback:
                intent=new Intent(SetingActivity.this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.set_report:
                intent=new Intent(SetingActivity.this, ReportSetActivity.class);
                startActivity(intent);
                break;
            case R.id.set_agreement:
                intent=new Intent(SetingActivity.this, PrivacyPolicyActivity.class);
                // Both policy rows open PrivacyPolicyActivity and differ only in the title and
                // type extras.
                intent.putExtra("title", "用户协议");
                intent.putExtra("type", "agreement");
                startActivity(intent);
                break;
            case R.id.set_privacy:
                intent=new Intent(SetingActivity.this, PrivacyPolicyActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("type", "privacy ");
                startActivity(intent);
                break;
            case R.id.set_version:
                //升级
                if(MainActivity.version==null){
                    Toast.makeText(this,"当前已是最新版本！",Toast.LENGTH_SHORT).show();
                    return;
                }
                AppVersion appVersion=MainActivity.version;
                String version_num=ApkVersionUtils.getVerName(this);
                System.out.println("===version===="+appVersion.getVersion()+"===="+version_num);
                // Same comparison as in onCreate. A result of 1 opens VersionDialog with the
                // server's version, notes, file and force flag; any other result, including equal
                // versions, shows the up-to-date toast.
                int res=ApkVersionUtils.compareVersion(appVersion.getVersion(), version_num);
                if(res==1){
                    VersionDialog vdialog=new VersionDialog(this, appVersion.getVersion(), appVersion.getContent(), appVersion.getFile(), appVersion.getIsforce());
                    vdialog.setOnClickBottomListener(new VersionDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // The positive button here only dismisses the dialog.
                            vdialog.dismiss();
                        }
                    }).show();
                }else{
                    Toast.makeText(this,"当前已是最新版本！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.set_notifi:
                intent=new Intent(SetingActivity.this, NotifiActivity.class);
                startActivity(intent);
                break;
            case R.id.set_delaccount:
                intent=new Intent(SetingActivity.this, DelAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.set_about:
                intent=new Intent(SetingActivity.this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.set_quit:
                dialog=new MainDialog(this,"是否退出登录？");
                dialog.setOnClickBottomListener(new MainDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // Push and the IM connection are stopped and saved login data is cleared
                        // before LoginActivity starts. Quit() reads the member id when it builds
                        // its URL, so it runs before the setMember(null) call, and finish() closes
                        // this screen last.
                        PushUtils.unPush(SetingActivity.this);
                        NettyIMClient.disconnect();
                        SharedDataUtils.clearLoginInfo();
                        Intent intent=new Intent(SetingActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyApplication.finishActivity();
                        Quit();
                        MyApplication.setImUser(null);
                        MyApplication.setMember(null);
                        dialog.dismiss();
                        finish();
                    }
                }).show();
                break;
        }
    }

    /**
     * Static teardown for callers that hold only a Context. It mirrors the sign-out steps, but it
     * sends no quit request and does not call finish().
     */
    public static void QuitLogin(Context context){
        PushUtils.unPush(context);
        NettyIMClient.disconnect();
        SharedDataUtils.clearLoginInfo();
        Intent i=new Intent(context, LoginActivity.class);
        context.startActivity(i);
        MyApplication.finishActivity();
        MyApplication.setImUser(null);
        MyApplication.setMember(null);
    }
    /**
     * Sends the quit request for the current member. Success needs code "200" and success "true",
     * and sends what 1. Any other reply sends what 0 with the server message, and a transport
     * failure sends what 0 with a fixed text.
     */
    public void Quit(){
        OkhttpUtils.getInstance(this).Get("http://api.example:9803/camel/business/member/quit?memberid="+ MyApplication.getMember().getId(), new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object tag, String response) {
                LogUtils.e("========response=====" + response);
                JSONObject object= JSONObject.parseObject(response);
                // success is compared as text through getString, so a JSON boolean true also
                // matches "true".
                if(object.containsKey("code") && object.getString("code").equals("200")  && object.getString("success").equals("true")){
                    handler.sendEmptyMessage(1);
                }else{
                    Message message=new Message();
                    message.what=0;
                    message.obj=object.getString("message");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFail(Object tag, String msg) {
                Message message=new Message();
                message.what=0;
                message.obj="请求失败，请稍后再试！";
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Bound to the main thread, so the toast is shown from the UI thread. Only what 0 has a case,
     * which shows obj as a toast; what 1 matches no case and does nothing.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    Toast.makeText(SetingActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
}
