// Stand-in for the ByteDance (CSJ) ad SDK: the app's privacy controller handed to the SDK in
// TTAdConfig. The SDK asks it what device data it may use; no method is called by the app, so the
// stand-in declares none.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
