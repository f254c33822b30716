/*
 * Thin wrappers over android.util.Log with a shared tag; String.valueOf turns a null message into
 * the text null.
 */
package com.valbetro.xqj.okhttp;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "xqj";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
