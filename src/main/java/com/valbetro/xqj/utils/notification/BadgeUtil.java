/*
 * Sets the launcher icon badge number through a launcher-specific content-provider call or
 * broadcast, chosen from the device manufacturer string and addressed to this app's launcher
 * activity. Manufacturers that match no branch get no call. Any exception from a call is printed
 * and swallowed, so callers get no feedback on whether the badge changed. resetBadgeCount only
 * forwards to setBadgeCount.
 */
package com.valbetro.xqj.utils.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * 桌面图标角标（未读数）：按手机厂商使用各自桌面的接口，不支持的桌面忽略
 */
public class BadgeUtil {

    public static void setBadgeCount(Context context, int count) {
        if (context == null) {
            return;
        }
        // Clamps the count to 0..99, so 150 becomes 99 and -3 becomes 0; 0 is still sent like any
        // other value.
        count = Math.max(0, Math.min(count, 99));
        String launcherClass = getLauncherClassName(context);
        // Without a launcher activity there is no class name to address, so nothing is sent.
        if (launcherClass == null) {
            return;
        }
        // Lowercased once so the substring checks below ignore case; the first matching branch
        // wins.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        try {
            // Content-provider route: the package, launcher class and count go in a Bundle passed
            // to the provider's change_badge method.
            if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
                Bundle extra = new Bundle();
                extra.putString("package", context.getPackageName());
                extra.putString("class", launcherClass);
                extra.putInt("badgenumber", count);
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } else if (manufacturer.contains("samsung") || manufacturer.contains("lg")) {
                // The broadcast routes carry the same three values (package, launcher class and
                // count) in launcher-specific extras.
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", count);
                intent.putExtra("badge_count_package_name", context.getPackageName());
                intent.putExtra("badge_count_class_name", launcherClass);
                context.sendBroadcast(intent);
            } else if (manufacturer.contains("sony")) {
                Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClass);
                // This route also sends a show flag, which is false when the count is 0, and it
                // sends the count as a string.
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
                context.sendBroadcast(intent);
            } else if (manufacturer.contains("vivo")) {
                Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                intent.putExtra("packageName", context.getPackageName());
                intent.putExtra("className", launcherClass);
                intent.putExtra("notificationNum", count);
                context.sendBroadcast(intent);
            } else if (manufacturer.contains("oppo")) {
                Bundle extras = new Bundle();
                // Unlike the other routes, only the count is sent; neither the package nor the
                // class is added to the extras.
                extras.putInt("app_badge_count", count);
                context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"),
                        "setAppBadgeCount", null, extras);
            }
            //小米等桌面的角标跟随通知显示，不需要单独设置
        } catch (Exception e) {
            System.out.println("=====设置角标失败=====" + e);
        }
    }

    //按当前未读数重新设置角标（0 即清除）
    public static void resetBadgeCount(Context context, int count) {
        setBadgeCount(context, count);
    }

    private static String getLauncherClassName(Context context) {
        // The class name of the launch intent's component is what the routes above send as the
        // launcher class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return null;
        }
        ComponentName component = intent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
