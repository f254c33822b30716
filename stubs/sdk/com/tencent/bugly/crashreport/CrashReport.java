// Stand-in for the Bugly crash report SDK. The served SDK loads an Android-only native library and
// uploads reports to the vendor's servers; neither works here, so initialising it does nothing and
// crashes are left to the platform's default handling.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
