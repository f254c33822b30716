/*
 * Reads facts about the running app and about apk files, compares dotted version strings, hashes
 * files with SHA-1 and reports the device model. Every method is static and keeps no state.
 * Failures are caught, logged through LogUtils.e and returned as an empty string or null rather
 * than thrown, so callers must check for those values.
 */
package com.valbetro.hfix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * HFix 应用信息工具：版本号、版本比较、apk 信息、文件 SHA1、机型。
 */
public class AppUtils {

    /**
     * 当前应用版本名，取不到为 ""
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // PackageInfo may hold a null versionName, which is mapped to an empty string, so this
            // method never returns null.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            LogUtils.e("getVersionName 失败：" + e);
            return "";
        }
    }

    /**
     * 比较版本号（按 "." 分段，数字段按数值比）
     *
     * @return 1: version1 大; -1: version1 小; 0: 相等
     */
    public static int compareVersion(String version1, String version2) {
        // A null or blank version becomes an empty segment array, and surrounding spaces are
        // trimmed before splitting on literal dots.
        String[] a = version1 == null || version1.trim().isEmpty() ? new String[0] : version1.trim().split("\\.");
        String[] b = version2 == null || version2.trim().isEmpty() ? new String[0] : version2.trim().split("\\.");
        int length = Math.max(a.length, b.length);
        for (int i = 0; i < length; i++) {
            // The shorter version is padded with "0" segments, so "1.0" and "1" compare equal.
            String pa = i < a.length ? a[i] : "0";
            String pb = i < b.length ? b[i] : "0";
            int c;
            try {
                // Numeric segments compare by value, so "1.10" beats "1.2" because 10 > 2. A
                // segment that is not a whole number falls back to String.compareTo; this includes
                // "beta", the empty piece in "1..2" and a value too large for a long.
                c = Long.compare(Long.parseLong(pa), Long.parseLong(pb));
            } catch (NumberFormatException e) {
                c = pa.compareTo(pb);
            }
            if (c != 0) {
                return c > 0 ? 1 : -1;
            }
        }
        // "1.0" against nothing stored: a version beats an empty one
        if (a.length > 0 && b.length == 0) {
            return 1;
        }
        if (a.length == 0 && b.length > 0) {
            return -1;
        }
        return 0;
    }

    /**
     * 读取 apk 文件的信息：packageName, versionName, versionCode, appName；读不到为 null
     */
    public static Map<String, Object> getApkInfo(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
            if (info == null) {
                return null;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("packageName", info.packageName);
            map.put("versionName", info.versionName);
            // From Android P on, the long version code is used; before that the int versionCode is
            // widened, so the map always holds a Long.
            long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
            map.put("versionCode", versionCode);
            String appName = info.packageName;
            ApplicationInfo appInfo = info.applicationInfo;
            if (appInfo != null) {
                // Pointing the source paths at the apk lets getApplicationLabel load the label
                // from the archive's own resources. If there is no ApplicationInfo or no label,
                // the package name is used.
                appInfo.sourceDir = apkPath;
                appInfo.publicSourceDir = apkPath;
                CharSequence label = pm.getApplicationLabel(appInfo);
                if (label != null) {
                    appName = label.toString();
                }
            }
            map.put("appName", appName);
            return map;
        } catch (Exception e) {
            LogUtils.e("getApkInfo 失败：" + apkPath + "," + e);
            return null;
        }
    }

    /**
     * 文件 SHA1（小写十六进制），失败为 ""
     */
    public static String getFileSHA1(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        // The file is read in 8 KB blocks, so a large apk is hashed without being loaded whole,
        // and try-with-resources closes the stream on every path.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // %02x on a byte prints its unsigned value in two digits, for example -1 becomes
                // "ff", so the 20-byte digest yields 40 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtils.e("getFileSHA1 失败：" + e);
            return "";
        }
    }

    /**
     * 设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }
}
