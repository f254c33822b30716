package com.valbetro.xqj.utils;

import android.content.Context;

/**
 * dp 转 px，与 DipPx 相同（view 包使用这个名字）
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return DipPx.dip2px(context, dpValue);
    }
}
