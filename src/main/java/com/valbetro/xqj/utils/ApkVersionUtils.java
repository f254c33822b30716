/*
 * Static helpers that read the app's version name, compare dotted version strings and pick a
 * device identifier. Failures are caught and turned into an empty string or zero instead of being
 * thrown.
 */
package com.valbetro.xqj.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

public class ApkVersionUtils {

    //当前应用的版本名（versionName），取不到时返回 ""
    public static String getVerName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 比较两个点分版本号：version1 新返回 1，相同返回 0，旧返回 -1。
     * 例：("1.0.10", "1.0.9") -> 1；("1.2", "1.2.0") -> 0；前缀 v/V 与非数字部分忽略
     */
    public static int compareVersion(String version1, String version2) {
        String[] a = split(version1);
        String[] b = split(version2);
        // Missing parts count as 0, so "1.2" and "1.2.0" are equal. The loop stops at the first
        // differing part, e.g. "1.2" vs "1.10" compares 2 with 10 and returns -1.
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            long x = i < a.length ? number(a[i]) : 0;
            long y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static String[] split(String version) {
        // A null, blank or bare "v" version has no parts, so it compares equal to "0".
        if (version == null) {
            return new String[0];
        }
        String v = version.trim();
        if (v.startsWith("v") || v.startsWith("V")) {
            v = v.substring(1);
        }
        return v.isEmpty() ? new String[0] : v.split("\\.");
    }

    private static long number(String part) {
        // Drops everything from the first non-digit on, so "10beta" counts as 10 and "rc1" counts
        // as 0.
        String digits = part.trim().replaceAll("\\D.*$", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            // A digit run too long for a long throws here and is treated as 0.
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 设备串号：Android 10 以下且有电话权限时取 IMEI，否则取 ANDROID_ID，都取不到返回 ""
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // The IMEI is tried only below Android 10 and only with READ_PHONE_STATE granted. Any
            // exception from this branch falls through to ANDROID_ID.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm == null ? null : tm.getDeviceId();
                if (StringUtils.isNOtNullOrEmpty(imei)) {
                    return imei;
                }
            }
        } catch (Exception ignored) {
        }
        try {
            // Fallback when no IMEI was returned. An empty string comes back only when both
            // lookups give nothing.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (StringUtils.isNOtNullOrEmpty(androidId)) {
                return androidId;
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
