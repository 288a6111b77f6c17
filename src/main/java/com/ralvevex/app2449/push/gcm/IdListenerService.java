/*
 * When the Instance ID token is refreshed, starts the registration service again so that a new
 * token is fetched and sent to the server.
 */
package com.ralvevex.app2449.push.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

import timber.log.Timber;

public class IdListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Timber.d("onTokenRefresh");
        Intent intent = new Intent(this, GcmRegistrationIntentService.class);
        startService(intent);
    }
}
