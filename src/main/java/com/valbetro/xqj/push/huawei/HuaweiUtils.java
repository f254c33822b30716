/*
 * Manages the Huawei HMS push token and its registration with the app server through PushUtils.
 * The public static token field is the shared cache: getToken refreshes it on a background thread,
 * HuaweiMessageService overwrites it on refresh, sendTokenToServer reuses it or triggers a fetch,
 * and deleteToken clears it. init needs the Application context because it casts the argument to
 * Application. setBadgeNum is an instance method that sets a launcher badge count through a
 * content provider call.
 */
package com.valbetro.xqj.push.huawei;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.valbetro.xqj.push.PushUtils;

public class HuaweiUtils {

    static String TAG = "HuaweiUtils";
    static String appid = "YOUR_HUAWEI_APP_ID";
    public static String token = "";

    public static void init(Context mContext) {
        // The cast throws ClassCastException if an Activity or any other non-Application context
        // is passed.
        HuaweiMobileServicesUtil.setApplication((Application) mContext);
        HmsMessaging.getInstance(mContext).setAutoInitEnabled(true);
    }



    public static void getToken(Context context,boolean istoserver) {
        // 创建一个新线程
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = appid;
                    // 保存之前获取到的token
                    String token = HuaweiUtils.token;
                    System.out.println("====tokens=====22=="+token);
                    // The shared field is overwritten even with an empty result, so after an empty
                    // fetch the old token exists only in the local copy.
                    HuaweiUtils.token =HmsInstanceId.getInstance(context).getToken(appId, "HCM");

                    Log.i(TAG, "华为推送： 获取 token success==>"+ HuaweiUtils.token);

                    // 判断token是否为空
                    if (!TextUtils.isEmpty(HuaweiUtils.token)) {
                       if(istoserver){
                           PushUtils.sendTokenToServer("huawei", HuaweiUtils.token);
                       }
                    }
                    // 新获取的token为空时，使用之前的token
                    else{
                        // Example: cached "abc" and the fetch returns "": the field becomes "" but
                        // "abc" is still uploaded when istoserver is true.
                        if(!TextUtils.isEmpty(token)){
                            System.out.println("====tokens=====33=="+token);
                            if(istoserver){
                                PushUtils.sendTokenToServer("huawei", token);
                            }

                        }
                    }
                } catch (ApiException e) {
                    // 捕获ApiException异常，并打印错误信息
                    Log.e(TAG, "华为推送： 获取 token failed, " + e);
                }
            }
        }.start();
    }

    public static void sendTokenToServer(Context context) {

        // 判断token是否为空
        if (!TextUtils.isEmpty(token)) {
            PushUtils.sendTokenToServer("huawei",token);
        } else {

            getToken(context,true);

        }
    }

    /**
     * Server cancellation uses the current token and runs before the asynchronous SDK delete. The
     * field is then cleared.
     */
    public static void deleteToken(Context context) {
        PushUtils.cancelTokenToServer("huawei", token);
        token = "";
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = appid;
                    // Failures are only logged; the field has already been cleared and the server
                    // cancellation already sent either way.
                    HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
                    Log.i(TAG, "token deleted successfully");
                } catch (ApiException e) {
                    // 捕获ApiException异常，并打印错误信息
                    Log.e(TAG, "delete token failed." + e);
                }
            }
        }.start();
    }

    /**
     * 设置应用角标数字
     *
     * @param context 当前类的上下文
     */

    public void setBadgeNum(Context context, int num) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", "com.valbetro.yj"); // 包名
            bundle.putString("class", "com.valbetro.yj.SplashActivity"); // 入口类
            bundle.putInt("badgenumber", num); // 角标数字
            // The badge is addressed by the fixed package and entry class above, not by the
            // context's own package; any exception from the provider call is swallowed, so
            // failures are silent.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings" +
                            "/badge/"), "change_badge", null, bundle);
        } catch (Exception e) {
        }
    }


}
