/*
 * Wraps the Honor push client and reports its token to the app server through PushUtils. init
 * checks whether the device supports Honor push and either starts the Honor SDK or falls back to a
 * Huawei token fetch with server upload turned off. getPushToken asks the SDK for a token through
 * a callback, caches it in the static token field and uploads it when non-empty. detelePushToken
 * cancels the cached token on the server first, then asks the SDK to delete it.
 */
package com.valbetro.xqj.push.honor;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.valbetro.xqj.push.PushUtils;
import com.valbetro.xqj.push.huawei.HuaweiUtils;

public class HonorUtils {

    static String TAG = "荣耀推送==》HonorUtils";
    static String token = "";
    static String App_ID = "YOUR_HONOR_APP_ID";
    static String App_Secret = "YOUR_HONOR_APP_SECRET";
    static String Client_ID = "YOUR_HONOR_CLIENT_ID";
    static String Client_Secret = "YOUR_HONOR_CLIENT_SECRET";

    public static void init(Context mContext) {
        boolean isSupport = HonorPushClient.getInstance().checkSupportHonorPush(mContext);
        System.out.println("==荣耀推送==isSupport===" + isSupport);
        if (isSupport) {
            System.out.println("===荣耀推送==init=");
            HonorPushClient.getInstance().init(mContext, true);
        } else {
            // Passing false makes HuaweiUtils fetch and cache the token but skip
            // PushUtils.sendTokenToServer.
            HuaweiUtils.getToken(mContext, false);
        }
    }

    public static String getPushToken() {
        System.out.println("==荣耀推送=getPushToken=======");
        HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onSuccess(String pushToken) {
               token = pushToken;
               // An empty token is still cached but is not uploaded.
               if(!TextUtils.isEmpty(token)){
                   PushUtils.sendTokenToServer("honor", token);
               }
            }

            @Override
            public void onFailure(int errorCode, String errorString) {
            }
        });
        // Returns whatever is cached when the call returns; unless the callback has already fired,
        // that is the value from an earlier success, or the empty string the first time.
        return  token;
    }
    public static void detelePushToken(){
        // The server is cancelled with the cached token, so if getPushToken never succeeded the
        // empty string is sent.
        PushUtils.cancelTokenToServer("honor", token);
        HonorPushClient.getInstance().deletePushToken(new HonorPushCallback<Void>() {
                    @Override
                    /**
                     * 删除pushToken失败回调
                     * @param errorCode 失败错误码。
                     * @param errorString 错误报告
                     */
                    public void onFailure(int errorCode ,String errorString){
                    }
                    @Override
                    public  void onSuccess(Void v){

                    }
                });
    }
}
