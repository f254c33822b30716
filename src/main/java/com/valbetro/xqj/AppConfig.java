/*
 * Declares three public constants: one string setting and two Boolean switches.
 */
package com.valbetro.xqj;

public class AppConfig {
    public static final String ApplyType = "Tencent";
    public static final Boolean LimitReleaseFun = true;
    public static final Boolean openADRewards = false;
}
