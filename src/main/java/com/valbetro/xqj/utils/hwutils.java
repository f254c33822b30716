/*
 * Reads this app's signing certificates from the package manager and returns their SHA-256 digests
 * as colon-separated uppercase hex, also printing the result to standard output. On API 28 and
 * later it requests signing certificates and uses the current APK signers; older versions read the
 * legacy signatures field.
 */
package com.valbetro.xqj.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

/**
 * 华为推送配置用：打印本应用签名证书的 SHA-256 指纹
 */
public class hwutils {

    //返回签名证书的 SHA-256 指纹（AA:BB:...，多个证书用 "," 分隔），取不到返回 ""
    public static String getSignatures(Activity activity) {
        StringBuilder result = new StringBuilder();
        try {
            PackageManager pm = activity.getPackageManager();
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                // signingInfo can be null, and in that case the result is an empty string.
                signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = info.signatures;
            }
            if (signatures != null) {
                for (Signature signature : signatures) {
                    if (result.length() > 0) {
                        result.append(",");
                    }
                    result.append(fingerprint(signature.toByteArray()));
                }
            }
        } catch (Exception e) {
            // Any failure is printed, and whatever was built up to that point is returned,
            // possibly "".
            System.out.println("=====getSignatures 异常=====" + e);
        }
        System.out.println("=====应用签名 SHA256=====" + result);
        return result.toString();
    }

    private static String fingerprint(byte[] cert) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(cert);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            // Each byte is masked to 0..255 before formatting so that negative Java bytes print as
            // two hex digits, with -1 giving FF; a 32-byte digest yields 32 pairs and 31 colons.
            sb.append(String.format("%02X", digest[i] & 0xff));
        }
        return sb.toString();
    }
}
