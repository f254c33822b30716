/*
 * The constructor switches the activity's window to draw behind the status bar; callers then set
 * the bar colour and icon tone on that same window. getStatusBarHeight gives the px inset the page
 * must add itself. setColor relies on the flags the constructor sets, and each method does nothing
 * when the activity has no window.
 */
package com.valbetro.xqj.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 沉浸式状态栏：内容延伸到状态栏下面（页面自己用 getStatusBarHeight 留出顶部空间），
 * setColor 设置状态栏颜色，setTextColor(true) 使用深色状态栏文字。
 */
public class StatusBar {

    private final Activity activity;

    public StatusBar(Activity activity) {
        this.activity = activity;
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Translucent status must be cleared and system bar backgrounds enabled before
        // setStatusBarColor has a visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing into the current flags keeps bits already set; LAYOUT_FULLSCREEN lets content go
        // under the bar, and LAYOUT_STABLE keeps the insets steady when the bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    //状态栏颜色，参数为颜色资源 id（如 R.color.transparent）
    public void setColor(int colorRes) {
        Window window = activity.getWindow();
        if (window != null) {
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    //true：深色文字（浅色背景）；false：浅色文字
    public void setTextColor(boolean dark) {
        Window window = activity.getWindow();
        // The light status bar flag exists from API 23 (M); on older versions the text colour is
        // left unchanged.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    //状态栏高度（px）
    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform dimen by name; if it is not found, falls back to 24dp converted by
        // DipPx, for example 72px at density 3.0.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return activity.getResources().getDimensionPixelSize(resId);
        }
        return DipPx.dip2px(activity, 24);
    }
}
