/*
 * Registers with Xiaomi push and ties pushes to the signed-in member's phone number. init
 * registers only from the app's main process, found by matching this process's pid and the package
 * name among the running processes. The regId from that registration arrives later in
 * XiaomiMessageReceiver.mRegId. getToken sets the member's phone as the user account and forwards
 * that regId to the server when it is non-empty. deleteToken cancels the regId on the server and
 * unsets the same account.
 */
package com.valbetro.xqj.push.xiaomi;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.push.PushUtils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class XiaoMiUtils {
    static String App_ID = "YOUR_XIAOMI_APP_ID";
    static String App_Key = "YOUR_XIAOMI_APP_KEY";
    static String TAG = "小米推送==》XiaoMiUtils";

    public static void init(Context context) {

        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                Log.d("小米推送日志==setTag", tag);
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d("小米推送日志", content, t);
            }

            @Override
            public void log(String content) {
                Log.d("小米推送日志", content);
            }
        };

        System.out.println("=======小米推送=====0===");
        Boolean isMainProcess = isMainProcess(context);
        System.out.println("=======小米推送====1====" + isMainProcess);
        // Registration runs only from the process named after the package, so other processes of
        // the app skip it.
        if (isMainProcess) {
            System.out.println("=======小米推送====2====");
            MiPushClient.registerPush(context, App_ID, App_Key);
        }

        System.out.println("=======小米推送=====3===");


    }


    /**
     * 判断当前进程是否为主进程
     */
    private static boolean isMainProcess(Context context) {
        // Returns true only when one entry has both this pid and the package name as its process
        // name; for example, a process named "pkg:remote" fails the name test and gets false.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static void getToken(Context context) {
        // 设置用户账号==本项目使用手机号
        MiPushClient.setUserAccount(context, MyApplication.getMember().getPhone() + "", null);

        // mRegId is set only by the receiver's register callbacks, so if registration has not
        // reported yet, nothing is sent to the server.
        if (!TextUtils.isEmpty(XiaomiMessageReceiver.mRegId)) {
            PushUtils.sendTokenToServer("xiaomi", XiaomiMessageReceiver.mRegId);
        }
    }

    //取消当前用户的推送
    public static void deleteToken(Context context) {

        // Uses the receiver's cached regId, the same one getToken sent, before the account is
        // unset.
        PushUtils.cancelTokenToServer("xiaomi", XiaomiMessageReceiver.mRegId);

        //删除之前设置的用户账号
        MiPushClient.unsetUserAccount(context, MyApplication.getMember().getPhone() + "", null);
    }
}
