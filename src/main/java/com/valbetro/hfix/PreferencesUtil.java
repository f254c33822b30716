/*
 * Reads and writes strings in one private SharedPreferences file. With a null context or key,
 * getString returns the default and saveString does nothing. saveString uses apply, so the new
 * value is visible at once and is written to disk in the background.
 */
package com.valbetro.hfix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * HFix 本地记录（热更新版本号、各插件版本号）。
 */
public class PreferencesUtil {

    private static final String PREFS_NAME = "hfix";

    /**
     * 已合并成功的热更新版本号（对应 hfixDir/<版本号>.apk）
     */
    public static String PREKEY_HOTVERSION = "hfix_hot_version";

    public static String getString(Context context, String key, String defValue) {
        if (context == null || key == null) {
            return defValue;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        if (context == null || key == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }
}
