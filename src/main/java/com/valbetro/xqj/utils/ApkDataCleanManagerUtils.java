/*
 * Measures and empties the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. Both operations walk subdirectories recursively. Sizes are
 * summed in bytes and formatted with a KB, MB, GB or TB unit. Deletion removes the contents but
 * keeps the two top cache directories.
 */
package com.valbetro.xqj.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存：内部缓存目录和外部缓存目录的大小统计与清除
 */
public class ApkDataCleanManagerUtils {

    //缓存总大小，如 "0MB"、"12.50KB"、"3.20MB"
    public static String getTotalCacheSize(Context context) throws Exception {
        // Byte total of every file under the internal cache, plus the external cache below when it
        // is available.
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    //清除全部缓存
    public static void clearAllCache(Context context) {
        // The success flag from deleteDir is discarded here; a failed deletion is not reported to
        // the caller.
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    //删除目录下的全部内容（目录本身保留）
    private static boolean deleteDir(File dir) {
        // A missing directory has nothing to delete and counts as success.
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        // listFiles returns null on an I/O error, and the directory is then skipped.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A subdirectory is emptied first because File.delete fails on a non-empty
                    // directory.
                    ok &= deleteDir(child);
                    ok &= child.delete();
                } else {
                    ok &= child.delete();
                }
            }
        }
        return ok;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    //格式化大小
    private static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit reaching 1. For example 1536 bytes
        // gives "1.50KB", while anything under 1024 bytes gives "0MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0MB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double v) {
        // Double.toString gives BigDecimal the short decimal text, so 1.005 rounds half-up to
        // "1.01". toPlainString avoids exponent notation.
        return new BigDecimal(Double.toString(v)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
