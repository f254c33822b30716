/*
 * Static helpers that read display metrics in dp for ad sizing, and that detach a view from its
 * parent so it can be added to another layout.
 */
package com.valbetro.xqj.utils.adcsj;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 广告尺寸计算用的屏幕工具：屏幕宽高（dp）与 dp 转 px，以及把广告 View 从旧父布局中取下
 */
public class UIUtils {

    /** 屏幕宽度，单位 dp */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Dividing px by density gives dp, so 1080 px at density 3.0 is 360 dp; the result is a
        // float and is not rounded.
        return dm.widthPixels / dm.density;
    }

    /** 屏幕可用高度（不含系统栏），单位 dp */
    public static float getHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density;
    }

    /** 屏幕完整高度（含状态栏和导航栏），单位 dp */
    public static float getRealHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Without a window manager this falls back to the resource metrics, which can be
            // smaller than the real display.
            dm = context.getResources().getDisplayMetrics();
        } else {
            wm.getDefaultDisplay().getRealMetrics(dm);
        }
        return dm.heightPixels / dm.density;
    }

    /** dp 转 px（四舍五入） */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 and truncating rounds positive values; unlike DipPx, negative values are not
        // rounded symmetrically, so -1.5 dp at density 1 gives -1.
        return (int) (dp * density + 0.5f);
    }

    /** 把 View 从它当前的父布局中移除，之后才能加入新的布局 */
    public static void removeFromParent(View view) {
        // Only ViewGroup parents are handled; a null view, or a view with no parent, is left
        // alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
