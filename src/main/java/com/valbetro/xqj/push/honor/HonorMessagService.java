/*
 * Receives Honor push token refreshes and only logs the new token; the token is neither stored nor
 * sent to the server here.
 */
package com.valbetro.xqj.push.honor;

import android.util.Log;

import com.hihonor.push.sdk.HonorMessageService;

public class HonorMessagService extends HonorMessageService {
    String TAG = "荣耀推送==HonorMessagService";

    @Override
    public void onNewToken(String token) {
        Log.i(TAG, " token已刷新==>" + token);
    }
}
