// Stand-in for the Honor push SDK: the service the Honor push system delivers tokens to. With no
// Honor push system here nothing is delivered; the app's subclass overrides onNewToken.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
