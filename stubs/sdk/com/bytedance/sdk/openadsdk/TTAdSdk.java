// Stand-in for the ByteDance (CSJ) ad SDK: set-up. init() keeps the configuration and start()
// starts the SDK, which then reports ready (the SDK itself needs nothing it cannot have); the ads
// are what is missing, and the loaders report that (see NoAdNative). start() without init()
// fails, as in the SDK. The start result arrives on the main thread after start() returns.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoAdNative();
        }
    };

    private static volatile TTAdConfig sConfig;
    private static volatile boolean sReady;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static void start(final Callback callback) {
        final boolean started = sConfig != null;
        sReady = started;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    callback.success();
                } else {
                    callback.fail(-1, "TTAdSdk.init was not called before start");
                }
            }
        });
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
