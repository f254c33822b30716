/*
 * Receives callbacks from the vivo push SDK and only logs them: the registration id, the text of
 * pass-through messages, and notifications that arrive while the app is in the foreground. Nothing
 * is stored or forwarded here; VivoUtils fetches and reports the regId itself.
 */
package com.valbetro.xqj.push.vivo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoMessageReceiver extends OpenClientPushMessageReceiver {
    /**
     * Each log call appends the callback name to this tag to form the log tag.
     */
    static String TAG = "vivo推送==》VivoMessageReceiver";

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.d(TAG + "onReceiveRegId", " onReceiveRegId= " + regId);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
        Log.d(TAG + "onTransmissionMessage", " onTransmissionMessage= " + message.getMessage());
    }

    @Override
    public void onForegroundMessageArrived(UPSNotificationMessage message) {
        Log.d(TAG + "onForegroundMessage", " 收到前台不展示消息 onForegroundMessageArrived= " + message);
    }
}
