/*
 * Registers with the Heytap push SDK and reports the registration ID to the server through
 * PushUtils. init starts the SDK, registers with mPushCallback and requests notification
 * permission. getToken later reads the registration ID the SDK holds, caches it in regID and
 * uploads it if non-empty. deleteToken cancels that cached ID on the server and then unregisters.
 * mPushCallback only logs the results it receives, so registration outcomes never change state
 * here.
 */
package com.valbetro.xqj.push.oppo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.valbetro.xqj.push.PushUtils;

public class OppoUtils {
    static String App_Secret = "YOUR_OPPO_APP_SECRET";
    static String TAG = "oppo推送==》OppoUtils";

    static String App_ID = "YOUR_OPPO_APP_ID";
    static String App_Key = "YOUR_OPPO_APP_KEY";
    public static String regID ="";



    public static void init(Context mContext) {
        //初始化推送并注册
        HeytapPushManager.init(mContext, true);
        // Registration passes App_Key and App_Secret; App_ID is not used by this call.
        HeytapPushManager.register(mContext, App_Key, App_Secret, mPushCallback
        );
        //请求通知栏权限
        HeytapPushManager.requestNotificationPermission();
    }
    public static void getToken(Context mContext) {
         // Reads the ID fresh on each call and overwrites regID even when it is empty; an empty ID
         // is cached but not uploaded.
         regID =  HeytapPushManager.getRegisterID();
         System.out.println("==获取registerId==="+regID);
        if (!TextUtils.isEmpty(regID)) {
            PushUtils.sendTokenToServer("oppo", regID);
        }
    }

    public static void deleteToken(Context mContext) {
        // Uses regID as last set by getToken; if getToken never ran, the empty string is sent.
        PushUtils.cancelTokenToServer("oppo", regID);
        HeytapPushManager.unRegister();
    }



    public static ICallBackResultService mPushCallback= new ICallBackResultService() {
        @Override
        public void onRegister(int i, String s, String s1, String s2) {
            // A code of 0 is logged as success and any other code as failure; nothing else reacts
            // to the outcome.
            if (i == 0) {
                Log.d(TAG, "注册成功，i:" + i + ",s=" + s + ",s1=" + s1 + ",s2=" + s2);
            } else {
                Log.d(TAG, "注册失败，i:" + i + ",s=" + s + ",s1=" + s1 + ",s2=" + s2);
            }
        }

        @Override
        public void onUnRegister(int i, String s, String s1) {
            if (i == 0) {
                Log.d(TAG, "注销成功，i=" + i + ",s=" + s + ",s1=" + s1);
            } else {
                Log.d(TAG, "注销失败，i=" + i + ",s=" + s + ",s1=" + s1);
            }
        }

        /**
         * Push状态回调,可以通过此获取当前API设备的Push状态。
         */
        @Override
        public void onGetPushStatus(int i, int i1) {
            // Both the code and the status must be 0 for the state to be logged as normal.
            if (i == 0 && i1 == 0) {
                Log.d(TAG, "Push状态正常，code=" + i + ",status=" + i1);
            } else {
                Log.d(TAG, "Push状态错误，code=" + i + ",status=" + i1);
            }
        }

        /**
         * 此处开关的是应用层开启或关闭
         * 通知的状态的回调，开启关闭都会触发，可以其中获得当前状态。
         */
        @Override
        public void onGetNotificationStatus(int i, int i1) {
            if (i == 0 && i1 == 0) {
                Log.d(TAG, "通知状态正常，code=" + i + ",status=" + i1);
            } else {
                Log.d(TAG, "通知状态错误，code=" + i + ",status=" + i1);
            }
        }

        @Override
        public void onError(int i, String s, String s1, String s2) {
            // Errors are only logged; nothing is retried.
            Log.d(TAG, "onError，i=" + i + ",s=" + s + ",s1=" + s1 + ",s2=" + s2);
        }

        /**
         * 设置推送时间回调，成功 or 失败回调
         */
        @Override
        public void onSetPushTime(int i, String s) {
            Log.d(TAG, "SetPushTime，code=" + i + ",result:" + s);
        }
    };

}
