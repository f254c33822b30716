/*
 * Writes messages to the Android log under one tag. d and e print only while the public isShow
 * flag is true, and show_e always prints.
 */
package com.valbetro.hfix;

import android.util.Log;

/**
 * HFix 日志：d/e 只在 isShow 打开时输出，show_e 总是输出。
 */
public class LogUtils {

    private static final String TAG = "HFix";

    public static boolean isShow = false;

    public static void d(String msg) {
        if (isShow) {
            Log.d(TAG, "" + msg);
        }
    }

    public static void e(String msg) {
        if (isShow) {
            Log.e(TAG, "" + msg);
        }
    }

    public static void show_e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
