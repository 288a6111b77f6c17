/*
 * Fetches a GCM registration token for the app's default sender id on the IntentService worker
 * thread and posts it to the server along with a device identifier. onHandleIntent blocks on a
 * latch that the request's success or error callback releases, so the service stays alive until
 * the request finishes. The request manager is injected in onCreate, before any intent is handled,
 * and onDestroy unsubscribes a request that is still active.
 */
package com.ralvevex.app2449.push.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.ralvevex.app2449.MainApplication;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.push.RegisterGcmDeviceModel;
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Subscription;

import timber.log.Timber;

public class GcmRegistrationIntentService extends IntentService {

    private static final String TAG = GcmRegistrationIntentService.class.getSimpleName();

    /**
     * Holds the latest request so onDestroy can cancel it; each intent overwrites it.
     */
    private Subscription mRegisterDeviceSubscription;
    /**
     * Single-use latch, replaced for each intent so that every queued intent on the same instance
     * waits for its own request.
     */
    private CountDownLatch mLatch = new CountDownLatch(1);

    @Inject
    RequestManager mRequestManager;

    public GcmRegistrationIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");

        MainApplication app = (MainApplication) getApplication();
        // Injection has to happen here, because sendRegistrationToServer dereferences
        // mRequestManager when the first intent is handled.
        app.getInjector().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.d("onHandleIntent");

        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            String senderId = getString(R.string.gcm_defaultSenderId);
            // getToken blocks, and if it throws, the server call is skipped and the catch below
            // only logs the failure.
            String token = instanceID.getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            Timber.d("GCM SenderId: " + senderId);
            Timber.d("GCM Registration Token: " + token);

            // The new latch must be in place before the request starts: if a callback fired
            // synchronously, it would otherwise count down the old latch, and await on the new one
            // would never return.
            mLatch = new CountDownLatch(1);
            sendRegistrationToServer(token);

            // Keep the service alive until the server request completes
            mLatch.await();
        } catch (Exception e) {
            Timber.e("Failed to complete token refresh " + e);
        }
    }

    private void sendRegistrationToServer(String token) {
        String deviceId = UniqueDeviceIdentifierProvider.get(this);
        RegisterGcmDeviceModel model = new RegisterGcmDeviceModel(token, deviceId);

        Timber.d("sendRegistrationToServer, token " + model);
        mRegisterDeviceSubscription = mRequestManager.registerGcmDevice(model,
                new ResponseSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Timber.d("registerDevice, onSuccess");
                        // Both callbacks count down, so await in onHandleIntent returns whether
                        // the request succeeds or fails.
                        mLatch.countDown();
                    }

                    @Override
                    public void onError(RetrofitException error, Integer errorCode, String errorMessage) {
                        Timber.e("registerDevice, onError");
                        mLatch.countDown();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");

        // The null check covers onDestroy running before any intent has sent a request.
        if (mRegisterDeviceSubscription != null && !mRegisterDeviceSubscription.isUnsubscribed()) {
            mRegisterDeviceSubscription.unsubscribe();
        }
    }
}
