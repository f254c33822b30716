// Stand-in for the Honor push SDK. Push goes through the Honor system push service, which no
// device here has: checkSupportHonorPush() is false and token requests report failure.
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {
    /** Error code of every token call: the device has no Honor push service. */
    private static final int ERROR_NOT_SUPPORTED = -1;
    private static final String MESSAGE_NOT_SUPPORTED = "Honor push service is not available on this device";

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return false;
    }

    public void init(Context context, boolean isAutoInit) {
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (callback != null) {
            callback.onFailure(ERROR_NOT_SUPPORTED, MESSAGE_NOT_SUPPORTED);
        }
    }

    public void deletePushToken(HonorPushCallback<Void> callback) {
        if (callback != null) {
            callback.onFailure(ERROR_NOT_SUPPORTED, MESSAGE_NOT_SUPPORTED);
        }
    }
}
