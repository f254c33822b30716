// Stand-in for the Huawei HMS push SDK: token requests. A token comes from HMS Core, which no
// device here has, so getToken and deleteToken throw ApiException (service missing), as the real
// SDK does where HMS Core is not available.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    /** HMS status code "service missing". */
    private static final int SERVICE_MISSING = 1;
    private static final String MESSAGE = "HMS Core is not available on this device";

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(SERVICE_MISSING, MESSAGE);
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        throw new ApiException(SERVICE_MISSING, MESSAGE);
    }
}
