/*
 * Receives GCM downstream messages and hands each message's data bundle to the injected
 * notification handler. The handler is injected in onCreate, which runs before onMessageReceived,
 * so it is already set when messages arrive.
 */
package com.ralvevex.app2449.push.gcm;

import android.os.Bundle;

import com.ralvevex.app2449.MainApplication;
import com.ralvevex.app2449.component.notification.NotificationHandler;
import com.google.android.gms.gcm.GcmListenerService;

import javax.inject.Inject;

import timber.log.Timber;

public class NotificationListenerService extends GcmListenerService {

    @Inject
    NotificationHandler mNotificationHandler;

    @Override
    public void onCreate() {
        super.onCreate();

        MainApplication app = (MainApplication) getApplication();
        app.getInjector().inject(this);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Timber.d("onMessageReceived: From " + from + "Bundle = " + data);
        mNotificationHandler.post(data);
    }
}
