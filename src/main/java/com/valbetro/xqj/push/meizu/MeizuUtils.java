/*
 * Registers with Meizu push and reports or cancels the push ID that MeizuMessageService stored.
 * getToken fetches nothing itself; it uploads only after onRegisterStatus has run following init.
 */
package com.valbetro.xqj.push.meizu;

import android.content.Context;
import android.text.TextUtils;

import com.valbetro.xqj.push.PushUtils;
import com.meizu.cloud.pushsdk.PushManager;

public class MeizuUtils {
    public static String App_Secret = "YOUR_MEIZU_APP_SECRET";
    static String TAG = "魅族推送==》OppoUtils";

    public static String App_ID = "YOUR_MEIZU_APP_ID";
    public static String App_Key = "YOUR_MEIZU_APP_KEY";

    public static void init(Context mContext){
        //注册推送
        PushManager.register(mContext, App_ID, App_Key);

    }

    public static void getToken(Context mContext){
        if(!TextUtils.isEmpty(MeizuMessageService.pushId)){
            PushUtils.sendTokenToServer("meizu", MeizuMessageService.pushId);
        }
    }

    public static void deleteToken(Context mContext){
        // Cancels on the server with the stored ID before unregistering; pushId itself is left
        // unchanged.
        PushUtils.cancelTokenToServer("meizu", MeizuMessageService.pushId);
        PushManager.unRegister(mContext, App_ID, App_Key);
    }
}
