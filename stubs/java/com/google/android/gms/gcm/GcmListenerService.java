// Stand-in for GCM's GcmListenerService (play-services-gcm), written for this project: GCM of the
// support-library era is not served here and there is no push service. Nothing delivers messages;
// a test delivers one by calling onMessageReceived on the app's service.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
