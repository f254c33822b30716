// Stand-in for the ByteDance (CSJ) ad SDK: a loaded full-screen ("draw") video feed ad.
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}
