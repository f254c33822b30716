// Stand-in for the vivo push SDK. Push goes through the vivo system push service, which no device
// here has: isSupport() is false, switching push on or deleting the regId reports state 101
// ("system does not support push") and a regId query fails with 101.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class PushClient {
    /** vivo result code: the system does not support push. */
    private static final int CODE_NOT_SUPPORTED = 101;

    private static final PushClient INSTANCE = new PushClient();
    private PushConfig config;

    private PushClient() {
    }

    /** The context may be null; the client keeps nothing of it. */
    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (config == null) {
            throw new VivoPushException("PushConfig is null");
        }
        this.config = config;
    }

    public boolean isSupport() {
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(CODE_NOT_SUPPORTED);
        }
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (listener != null) {
            listener.onFail(CODE_NOT_SUPPORTED);
        }
    }

    public void deleteRegid(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(CODE_NOT_SUPPORTED);
        }
    }
}
