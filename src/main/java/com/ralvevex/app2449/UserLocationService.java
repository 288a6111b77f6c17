/*
 * Once started, asks MyLocationHelper for one location and sends it through RequestManager with
 * the device id. It stops itself on every outcome: after the send succeeds, after it fails, or
 * when no location could be read. The RequestManager is injected from the application's injector
 * in onCreate, which runs before onStartCommand starts the lookup.
 */
package com.ralvevex.app2449;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.DeviceLocationModel;
import com.ralvevex.app2449.model.about.Coordinates;
import com.ralvevex.app2449.util.MyLocationHelper;
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Started from the splash screen once the location permissions are granted: reads the device's
 * last known location, sends it to the server with the device id, then stops.
 */
public class UserLocationService extends Service implements MyLocationHelper.MyLocationListener {

    @Inject
    RequestManager mRequestManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MainApplication) getApplication()).getInjector().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("onStartCommand");
        MyLocationHelper.requestMyLocation(this, this);
        // Not sticky: if the process dies before stopSelf, the system does not restart the
        // service, and nothing is sent until it is started again.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public void onLocationReceived(double latitude, double longitude) {
        Timber.d("onLocationReceived, " + latitude + ", " + longitude);
        // The payload pairs the received coordinates with the id from
        // UniqueDeviceIdentifierProvider.
        DeviceLocationModel model = new DeviceLocationModel(new Coordinates(latitude, longitude),
                UniqueDeviceIdentifierProvider.get(this));
        mRequestManager.sendLocation(model, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                Timber.d("sendLocation, onSuccess");
                // Stopping here and in onError means a finished send never leaves the service
                // running.
                stopSelf();
            }

            @Override
            public void onError(RetrofitException exception, Integer errorMsg, String serverErrorMessage) {
                Timber.d("sendLocation, onError " + serverErrorMessage);
                stopSelf();
            }
        });
    }

    @Override
    public void onLocationReceivedError() {
        Timber.d("onLocationReceivedError");
        stopSelf();
    }
}
