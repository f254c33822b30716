// Stand-in for the Xiaomi push SDK. Registration and account binding go to Xiaomi's push servers,
// which are not reachable here, so these calls send nothing and no register result (regId) ever
// comes back to the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
    }

    public static void unsetUserAccount(Context context, String userAccount, String category) {
    }
}
