// Stand-in for the ByteDance (CSJ) ad SDK: the ad loader. Ads come from the vendor's ad servers,
// which are not reachable here, so there is never an ad to serve: every load reports error 20001
// ("no ad") through its listener, on the main thread and after the load call has returned, as
// the SDK reports its results. The app then takes its no-ad path.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

class NoAdNative implements TTAdNative {
    /** CSJ error code: no ad was returned for the request. */
    static final int CODE_NO_AD = 20001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String message(AdSlot adSlot) {
        return "no ad to serve for code id " + (adSlot == null ? null : adSlot.getCodeId());
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        final String message = message(adSlot);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashLoadFail(new CSJAdError(CODE_NO_AD, message));
            }
        });
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
        final String message = message(adSlot);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(CODE_NO_AD, message);
            }
        });
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, final DrawFeedAdListener listener) {
        final String message = message(adSlot);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(CODE_NO_AD, message);
            }
        });
    }
}
