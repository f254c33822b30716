/*
 * Sets up vivo push and keeps the app server's token record in step with it. init initializes the
 * client with the privacy statement accepted, then switches push on. getToken asks the SDK for the
 * regId asynchronously, caches it in regID and reports it to the server through PushUtils.
 * deleteToken tells the server to cancel the cached regID and then asks the SDK to delete its
 * regId. regID is the state shared by the last two calls.
 */
package com.valbetro.xqj.push.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.valbetro.xqj.push.PushUtils;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import org.webrtc.ContextUtils;

public class VivoUtils {
    static String App_ID = "YOUR_VIVO_APP_ID";
    static String App_Key = "YOUR_VIVO_APP_KEY";
    static String App_Secret = "YOUR_VIVO_APP_SECRET";
    static String TAG = "vivo推送==》VivoUtils";
    /**
     * Set only in getToken's success callback and starts empty, so deleteToken cancels whatever
     * value the last successful getToken left here.
     */
    public static String regID = "";


    public static void init(Context context) {
        // 初始化push
        try {
            PushConfig config = new PushConfig.Builder().agreePrivacyStatement(true).build();
            PushClient.getInstance(context).initialize(config);
        } catch (VivoPushException e) {
            // An initialization failure is only printed; the turnOnPush call below still runs
            // afterwards.
            e.printStackTrace();
        }
        // 打开push开关
        PushClient.getInstance(ContextUtils.getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                System.out.println(TAG + "打开push开关==" + state + "==(0代表成功)");
            }
        });

    }

    public static void getToken(Context context) {
        // 获取regId
        PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
            @Override
            public void onSuccess(String regid) {
                // The cache is overwritten even with an empty result, so a later deleteToken uses
                // that value.
                regID = regid;
                System.out.println(TAG + "获取取regId成功==" + regID);
                System.out.println("获取取regId成功==:" + regID);
                System.out.println("获取取regId成功=ss=:" + TextUtils.isEmpty(regID));
                // TextUtils.isEmpty treats null and "" alike, so only a real regId is sent to the
                // server.
                if (!TextUtils.isEmpty(regID)) {
                    PushUtils.sendTokenToServer("vivo",regID);
                }
            }

            @Override
            public void onFail(Integer integer) {
                System.out.println(TAG + "获取取regId失败==" + integer);
            }
        });

    }

    public static void deleteToken(Context context) {
        // The server is told to cancel before the SDK delete is requested, and the SDK's result
        // state is ignored.
        PushUtils.cancelTokenToServer("vivo",regID);
        PushClient.getInstance(context).deleteRegid(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });
    }
}
