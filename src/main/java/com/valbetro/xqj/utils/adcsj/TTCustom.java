/*
 * Supplies a controller that overrides nothing; a new instance is built on every call.
 */
package com.valbetro.xqj.utils.adcsj;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * 穿山甲隐私信息控制器
 */
public class TTCustom {

    /**
     * 交给 TTAdConfig.customController 的控制器；未覆盖任何方法，沿用 SDK 的默认设置。
     */
    public static TTCustomController getTTCustomController() {
        return new TTCustomController() {
        };
    }
}
