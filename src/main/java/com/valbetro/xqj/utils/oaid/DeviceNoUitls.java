/*
 * Returns the model, device and brand strings from android.os.Build unchanged, for use as device
 * information.
 */
package com.valbetro.xqj.utils.oaid;

import android.os.Build;

/**
 * 设备信息
 */
public class DeviceNoUitls {

    //型号，如 "ELS-AN00"
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    //设备名
    public static String getDeviceName() {
        return Build.DEVICE;
    }

    //品牌，如 "HUAWEI"
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
