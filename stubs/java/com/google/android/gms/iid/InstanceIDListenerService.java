// Stand-in for the Instance ID listener service (play-services-iid), written for this project:
// not served here; nothing refreshes tokens, a test may call onTokenRefresh itself.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
