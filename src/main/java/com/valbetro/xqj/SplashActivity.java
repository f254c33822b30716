/*
 * Runs the launch screen: it makes the window full-screen with transparent bars, refreshes
 * feature-control flags from the server, and resolves the server host name on a background thread.
 * It then shows either a splash ad or a three-second countdown that can be skipped, choosing
 * between them from two stored values: the privacy-consent flag and AppControl. Ad SDK callbacks
 * and login results go through handlermsg, where message 0 leads to startActivity, 1 to loadAD and
 * 2 to the countdown. Every path ends in startActivity, which either logs in with saved
 * credentials and opens MainActivity, or opens LoginActivity when no saved name exists.
 */
package com.valbetro.xqj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valbetro.xqj.entity.Member;
import com.valbetro.xqj.okhttp.DomainOrIPValidator;
import com.valbetro.xqj.okhttp.HttpApi;
import com.valbetro.xqj.okhttp.HttpCallBack;
import com.valbetro.xqj.okhttp.LogUtils;
import com.valbetro.xqj.okhttp.OkhttpUtils;
import com.valbetro.xqj.utils.ApkVersionUtils;
import com.valbetro.xqj.utils.SharedDataUtils;
import com.valbetro.xqj.utils.StatusBar;
import com.valbetro.xqj.utils.StringUtils;
import com.valbetro.xqj.utils.adcsj.CSJadConfig;
import com.valbetro.xqj.utils.adcsj.TTCustom;
import com.valbetro.xqj.utils.adcsj.UIUtils;
import com.valbetro.xqj.utils.oaid.DeviceNoUitls;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {
    /**
     * Countdown tick interval in milliseconds, used for both the first delay and each re-post.
     */
    private final int Time=1000;
    /**
     * Ticks counted by runnable; reaching 3, after about three seconds, ends the countdown.
     */
    private  int elapsedSeconds = 0;
    private Handler handler = new Handler();
    FrameLayout mSplashContainer;
    TextView skip;
    /**
     * Static, so its value outlives this activity; it is set by the host-lookup thread and by the
     * failure callback of the controls request.
     */
    public static Boolean ServerAvailable=true;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Re-posting first keeps the tick chain alive, so the branches below must call
            // removeCallbacks to cancel the tick just scheduled. Trace: tick 1 shows 跳过2, tick 2
            // shows 跳过1, and tick 3 cancels and navigates.
            handler.postDelayed(this, Time);

              elapsedSeconds++;
            System.out.println("第"+elapsedSeconds+"秒执行");
            if (elapsedSeconds == 3) {
                //跳转页面了
                handler.removeCallbacks(runnable);
                startActivity();
            } else if (elapsedSeconds > 3) {
                // A tick past 3 only cancels the chain, so the countdown navigates at most once.
                handler.removeCallbacks(runnable);

            }else {
                skip.setText("跳过"+(3-elapsedSeconds));
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler handlermsg=new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0: //登录
                    startActivity();
                    break;
                case 1: //穿山甲广告
                    loadAD();
                    break;
                case 2://穿山甲广告不可用，显示跳过倒计时
                    skip.setVisibility(View.VISIBLE);
                    // Starts the countdown; skip only becomes visible on this path, because
                    // onCreate hides it.
                    handler.postDelayed(runnable, Time);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        // requestFeature must run before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window=getWindow();
        // Clearing the translucent flags and laying content out under the status and navigation
        // bars, with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, lets the transparent bar colours below
        // take effect.
        window.clearFlags(flags);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        new StatusBar(this).setTextColor(true);
        setContentView(R.layout.activity_splash);
        MyApplication.setActivity(this);
        //控制关闭发布
        getAppControls();
        //是否网络在线
        if(DomainOrIPValidator.isDomain(HttpApi.NettyIP)){
            // The host lookup is network I/O, so it runs off the main thread, concurrently with
            // the rest of onCreate; the code below cannot assume that NettyIP has already been
            // replaced.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                   try {
                        String HostIp=InetAddress.getByName(HttpApi.NettyIP).getHostAddress();
                        if(StringUtils.isNOtNullOrEmpty(HostIp)){
                            System.out.println("===HostIp=解析正常："+HostIp);
                            ServerAvailable=true;
                            // Later readers of HttpApi.NettyIP get the numeric address instead of
                            // the host name.
                            HttpApi.NettyIP=HostIp;
                        }else {
                            System.out.println("===HostIp=解析空：");
                            ServerAvailable=false;
                        }
                    } catch (Exception e) {
                        System.out.println("===HostIp=解析异常："+e.toString());
                        ServerAvailable=false;
                    }
                }
            }.start();
        }
        String Model=DeviceNoUitls.getDeviceModel();
        String Name=DeviceNoUitls.getDeviceName();
        String Brand=DeviceNoUitls.getDeviceBrand();
        String api=Build.VERSION.SDK_INT+"";

        System.out.println("===Model==="+Model);
        System.out.println("===Name==="+Name);
        System.out.println("===Brand==="+Brand);
        System.out.println("===api==="+api);
        skip=findViewById(R.id.skip);
        skip.setVisibility(View.GONE);
        // Cancels pending ticks before navigating, so the countdown cannot call startActivity a
        // second time.
        skip.setOnClickListener((view)->{
            handler.removeCallbacks(runnable);
            startActivity();
        });

        String agreePrivacy= SharedDataUtils.getCommon("ISAgreePrivacy");
        String ispen= SharedDataUtils.getCommon("AppControl");
        System.out.println("==agreePrivacy====isopen==="+agreePrivacy+"=========="+ispen);
        // Ads are tried only when consent is stored as "1" and AppControl is absent or "1", so a
        // never-stored AppControl counts as allowed. When AppConfig.LimitReleaseFun is false,
        // getAppControls has just stored "1", so the second check passes.
        if(StringUtils.isNOtNullOrEmpty(agreePrivacy)&&agreePrivacy.equals("1")){ //已经同意了  直接加载广告
                if(ispen==null||ispen.equals("1")){
                   Boolean sdkReady = TTAdSdk.isSdkReady();
                    System.out.println("====广告sdk是否启动===="+sdkReady);
                    // The SDK is initialised and started only when it is not already ready;
                    // otherwise loading goes straight on through message 1.
                    if(!sdkReady){
                        TTAdSdk.init(SplashActivity.this, new TTAdConfig.Builder()
                                .appId("YOUR_CSJ_APP_ID")
                                .appName("相亲角")
                                .useMediation(true)// 是否使用中介分层开关，以及中介函数和 config 配置
                                .themeStatus(0) // 状态栏样式
                                .titleBarTheme(1)
                                .allowShowNotify(true) //是否允许 sdk 展示通知栏提示
                                .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                                .supportMultiProcess(false)
                                .customController(TTCustom.getTTCustomController())
                                .setMediationConfig(new MediationConfig.Builder()
                                        .setCustomLocalConfig(CSJadConfig.getLocalConfig())
                                        .build())
                                .build());
                        // The start callbacks post to handlermsg instead of acting directly, so
                        // loadAD and the countdown run on the main thread.
                        TTAdSdk.start(new TTAdSdk.Callback() {
                            @Override
                            public void success() {
                                LogUtils.e("穿山甲广告启动成功: " + TTAdSdk.isSdkReady());
                                handlermsg.sendEmptyMessage(1);

                            }
                            @Override
                            public void fail(int i, String s) {
                                LogUtils.e("穿山甲广告启动失败: " + i + "==>" + s);
                                handlermsg.sendEmptyMessage(2);
                            }
                        });
                    }else{
                        handlermsg.sendEmptyMessage(1);
                    }
                }else{
                    handlermsg.sendEmptyMessage(2);
                }
        }else{
            handlermsg.sendEmptyMessage(2);
        }


    }
    /**
     * Requests one splash ad sized to the screen. Only a render success shows it, while a load or
     * render failure falls back to the countdown through message 2. It also sets the container
     * that showSplashAd draws into, so showSplashAd depends on this method having run first.
     */
    public void loadAD(){
        mSplashContainer=findViewById(R.id.container);
        float w=UIUtils.getScreenWidthDp(this);
        float h=UIUtils.getHeight(this);
        // Both measurements go through dp2px and are passed in pixels as the accepted image size.
        Integer hpx=UIUtils.dp2px(this,h);
        Integer wpx=UIUtils.dp2px(this,w);
        LogUtils.e("屏幕大小dp:w:"+w+"==>h:"+h+"=====px:w"+wpx+"==>h"+hpx);
        // The trailing 3500 is passed to loadSplashAd as its timeout argument.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(new AdSlot.Builder().setCodeId("YOUR_CSJ_SPLASH_CODE_ID").setImageAcceptedSize(wpx,hpx).setSupportDeepLink(false).build(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(@Nullable CSJSplashAd csjSplashAd) {
                LogUtils.e("CSJ:RenderSuccess==>展示广告");
                showSplashAd(csjSplashAd);
            }

            @Override
            public void onSplashLoadSuccess(@Nullable CSJSplashAd csjSplashAd) {
                // Only logged; the ad is displayed from onSplashRenderSuccess.
                LogUtils.e("CSJ:LoadSuccess==>素材加载成功回调");
            }

            @Override
            public void onSplashLoadFail(@Nullable CSJAdError csjAdError) {
                LogUtils.e("CSJ:LoadFail==>加载开屏素材失败:" + csjAdError.getCode() + "==" + csjAdError.getMsg());
                handlermsg.sendEmptyMessage(2);
            }

            @Override
            public void onSplashRenderFail(@Nullable CSJSplashAd csjSplashAd, @Nullable CSJAdError csjAdError) {
                LogUtils.e("CSJ:RenderFail==广告渲染失败:" + csjAdError.getCode() + "==" + csjAdError.getMsg());
                handlermsg.sendEmptyMessage(2);
            }
        },3500);
    }
    /**
     * Closing the ad, whatever the closeType, continues to startActivity; show and click are only
     * logged.
     */
    public void showSplashAd( CSJSplashAd splashAd){
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                System.out.println("===广告显示========="+csjSplashAd.toString());
            }
            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                System.out.println("===广告点击========="+csjSplashAd.toString());
            }
            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                System.out.println("===广告关闭=========");
                startActivity();

            }
        });
        splashAd.showSplashView(mSplashContainer);
    }

    /**
     * Picks the next screen. A stored name triggers an automatic login, which on failure clears
     * the stored info and re-enters here through message 0; the second pass reaches LoginActivity
     * if clearing removed the name.
     */
    public void startActivity(){
        JSONObject loginInfo= SharedDataUtils.getLoginInfo();
        if(loginInfo.containsKey("name")){
            Login(loginInfo.getString("name"),loginInfo.getString("pw"));
        }else{
            startActivity(new Intent(SplashActivity.this,LoginActivity.class));
            handler.removeCallbacks(runnable);
            finish();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Removing the tick and every queued message stops an already pending countdown tick or
        // handlermsg message from running after the activity is destroyed.
        handler.removeCallbacks(runnable);
        handlermsg.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Sends the saved credentials with device details. A response counts as success only when code
     * is "200" and success is "true"; then the returned data becomes the current member and
     * MainActivity opens.
     */
    public void Login(String name,String pw){
        Map<String,String> map=new HashMap<>();
        map.put("phone",name);
        map.put("pw",pw);
        map.put("device","Android");
        // Formatted as maker(brand==>model), so maker A, brand B and model C give A(B==>C).
        map.put("brand",android.os.Build.MANUFACTURER+"("+android.os.Build.BRAND+"==>"+android.os.Build.MODEL+")"); //手机生产厂家和品牌
        map.put("versions", ApkVersionUtils.getVerName(SplashActivity.this));
        OkhttpUtils.getInstance(SplashActivity.this).PostJSON("http://app.example:9803/camel/business/member/login",map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(Object o, String response2) {
                LogUtils.e("========response====="+response2);
                JSONObject objResult=JSONObject.parseObject(response2);
                if(objResult.containsKey("code")&&objResult.getString("code").equals("200")&&objResult.getString("success").equals("true")){
                    Member member=objResult.getObject("data",Member.class);
                    MyApplication.setMember(member);
                    Intent intent=new Intent(SplashActivity.this,MainActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    // Both a rejected response and a network failure clear the saved login and
                    // retry startActivity through handlermsg.
                    SharedDataUtils.clearLoginInfo();
                    handlermsg.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFail(Object o, String errorMsg) {
                SharedDataUtils.clearLoginInfo();
                handlermsg.sendEmptyMessage(0);
            }
        });

    }
    //判断当前是否需要全开放还是限制一些开放功能
    public void getAppControls(){
        // Without limited release, every feature is enabled by storing "1" at once, with no
        // request.
        if (!AppConfig.LimitReleaseFun) {
            SharedDataUtils.setCommon("AppControl","1");
        }else{
            OkhttpUtils.getInstance(SplashActivity.this).Get("http://app.example:9803/camel/business/controls/type?type=Tencent", new HttpCallBack<String>() {
                @Override
                public void onSuccess(Object o, String response) {
                    LogUtils.e("========AdvcontrolsStatusURL====="+response);
                    JSONObject obj= JSONObject.parseObject(response);
                    if(obj.containsKey("code")&&obj.getString("code").equals("200")&&obj.getString("success").equals("true")){
                        JSONArray arry=JSONArray.parseArray(obj.getString("data"));
                        // Entries are matched by substring, so one type can set both keys, and a
                        // later matching entry overwrites an earlier entry's status.
                        for(int i=0;i<arry.size();i++){
                            JSONObject json=arry.getJSONObject(i);
                            String type=json.getString("type");
                            String status=json.getString("status");
                            if(type.contains("release")){
                                SharedDataUtils.setCommon("AppControl",status);
                            }
                            if(type.contains("AliYun_sophix")){
                                SharedDataUtils.setCommon("AliYunSophix",status);
                            }

                        }
                    }
                }

                @Override
                public void onFail(Object o, String errorMsg) {
                    System.out.println("===HostIp=请求错误：");
                    // On request failure AppControl keeps its previously stored value; only
                    // AliYunSophix is forced to "0".
                    SharedDataUtils.setCommon("AliYunSophix","0");
                    ServerAvailable=false;
                    // Announces the change on the "ServerAvailable" channel with an empty payload;
                    // the state itself is held in the static flag.
                    LiveEventBus.get("ServerAvailable").post("");
                }
            });

        }
    }
}
