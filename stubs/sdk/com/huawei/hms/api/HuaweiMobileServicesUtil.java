// Stand-in for the Huawei HMS Core SDK: remembers the application the SDK would work with.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    private static Application sApplication;

    private HuaweiMobileServicesUtil() {
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }
}
