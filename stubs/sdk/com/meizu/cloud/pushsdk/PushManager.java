// Stand-in for the Meizu (Flyme) push SDK. Registration goes through the Flyme push service, which
// no device here has, so register and unRegister send nothing and no RegisterStatus (push ID)
// ever comes back to the app's MzPushMessageReceiver.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
    }

    public static void unRegister(Context context, String appId, String appKey) {
    }
}
