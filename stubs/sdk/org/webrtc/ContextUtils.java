// Stand-in for the WebRTC Android SDK (org.webrtc), whose native library cannot load on a desktop
// JVM: ContextUtils keeps the application context that PeerConnectionFactory.initialize hands it.
package org.webrtc;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    /** Stores the application context; PeerConnectionFactory.initialize calls this. */
    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application context cannot be null for ContextUtils.initialize.");
        }
        applicationContext = context;
    }

    /** The stored application context, or null until WebRTC has been initialised. */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
