// Stand-in for the OPPO (HeyTap) push SDK. Push goes through the ColorOS push service, which no
// device here has: isSupportPush() is false, register and unregister report failure through the
// callback, and there is no register ID (getRegisterID() returns "").
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    /** Response code of every call: the device has no HeyTap push service. */
    private static final int CODE_NOT_SUPPORTED = -1;

    private static Context sContext;
    private static ICallBackResultService sCallback;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        sCallback = callback;
        if (callback != null) {
            callback.onRegister(CODE_NOT_SUPPORTED, null, packageName(context), null);
        }
    }

    public static void unRegister() {
        if (sCallback != null) {
            sCallback.onUnRegister(CODE_NOT_SUPPORTED, packageName(sContext), null);
        }
    }

    /** Asks the system push service to show its notification permission prompt: none here. */
    public static void requestNotificationPermission() {
    }

    public static String getRegisterID() {
        return "";
    }

    private static String packageName(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
