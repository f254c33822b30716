/*
 * Answers two process-state questions through ActivityManager: whether a given activity's class is
 * the top activity of the most recent running task, and whether the app's own process ranks below
 * foreground or visible importance. Both methods query the system service on each call and keep no
 * state between calls.
 */
package com.valbetro.xqj.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class AppUtils {

    /**
     * 判断activity 是否在栈顶
     */
    public static boolean isForeground(Activity activity) {
        String className = activity.getClass().getName();
        if (activity == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is requested, and its top activity's class name is
        // compared with the caller's full class name, so an activity that is running but covered
        // by another one reports false.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        boolean isBackground = true;
        String currentNameString = "empty";
        // The loop looks for the process whose name equals the package name; if none matches,
        // isBackground keeps its initial true and "empty" is what gets printed.
        for (ActivityManager.RunningAppProcessInfo app : appProcesses){
            if (app.processName.equals(context.getPackageName())){
                currentNameString = app.processName;
                // Because && binds tighter than ||, this reads as background importance, or
                // neither foreground nor visible, so only FOREGROUND or VISIBLE importance gives
                // false; a process at IMPORTANCE_SERVICE, for example, counts as background.
                if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                        || app.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && app.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE){
                    isBackground = true;
                }else {
                    isBackground = false;
                }
            }
        }
        if(isBackground){
            System.out.println("后台:"+currentNameString);
        }else {
          System.out.println("前台+"+currentNameString);
        }

        return isBackground;
    }

}
