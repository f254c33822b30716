/*
 * Converts between dp and px using the context's display density and one shared rounding helper.
 */
package com.valbetro.xqj.utils;

import android.content.Context;

/**
 * dp 与 px 互转（四舍五入，负值对称取整）
 */
public class DipPx {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return round(dpValue * scale);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return round(pxValue / scale);
    }

    private static int round(float v) {
        // Adding 0.5 or -0.5 and then truncating toward zero rounds half away from zero: 1.5 gives
        // 2, -1.5 gives -2, and 2.4 gives 2.
        return (int) (v + (v >= 0 ? 0.5f : -0.5f));
    }
}
