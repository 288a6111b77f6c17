/*
 * Receives Baidu push callbacks and passes two of them on: a bind result goes to the app's server,
 * and a message goes to the notification handler. On onBind, the user id and channel id from Baidu
 * are joined with this device's identifier and sent through the request manager. On onMessage, the
 * message text is posted through the notification handler. Both helpers are taken lazily from the
 * application's injector on first use and cached in fields, so each is fetched at most once per
 * receiver instance. The remaining callbacks only log their arguments.
 */
package com.ralvevex.app2449.push.baidu;

import android.content.Context;
import android.util.Log;

import com.ralvevex.app2449.MainApplication;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.component.notification.NotificationHandler;
import com.ralvevex.app2449.model.push.RegisterBaiduDeviceModel;
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider;
import com.baidu.android.pushservice.PushMessageReceiver;

import java.util.List;

import okhttp3.ResponseBody;

public class BaiduPushReceiver extends PushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    /**
     * Null until registerDevice first runs, then reused for later bind callbacks on this instance.
     */
    private RequestManager mRequestManager;
    /**
     * Null until postPush first runs, then reused for later messages on this instance.
     */
    private NotificationHandler mNotificationHandler;

    /**
     * Builds the registration model from Baidu's user and channel ids plus the device identifier,
     * then hands it to the request manager with a subscriber whose success and error callbacks
     * take no action.
     */
    private void registerDevice(Context context, String pushUserId, String pushChannelId) {
        if (mRequestManager == null) {
            // The cast requires the application object to be a MainApplication; any other
            // Application subclass would throw ClassCastException here.
            MainApplication app = (MainApplication) context.getApplicationContext();
            mRequestManager = app.getInjector().requestManager();
        }

        String deviceId = UniqueDeviceIdentifierProvider.get(context);
        RegisterBaiduDeviceModel model = new RegisterBaiduDeviceModel(pushUserId, pushChannelId, deviceId);
        mRequestManager.registerBaiduDevice(model, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
            }

            @Override
            public void onError(RetrofitException error, Integer errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Only the message body reaches the handler; the custom content string that onMessage receives
     * is logged there but not passed on.
     */
    private void postPush(Context context, String message) {
        if (mNotificationHandler == null) {
            MainApplication app = (MainApplication) context.getApplicationContext();
            mNotificationHandler = app.getInjector().notificationHandler();
        }

        mNotificationHandler.post(message);
    }

    @Override
    public void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId) {
        Log.d(TAG, "onBind errorCode=" + errorCode + " appId=" + appId + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId);
        // The errorCode is not checked, so registration is attempted on every bind callback,
        // including one that reports a failure.
        registerDevice(context, userId, channelId);
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        Log.d(TAG, "onMessage message=" + message + " customContentString=" + customContentString);
        postPush(context, message);
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContent) {
        Log.d(TAG, "onNotificationArrived title=" + title + " description=" + description + " customContent=" + customContent);
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContent) {
        Log.d(TAG, "onNotificationClicked title=" + title + " description=" + description + " customContent=" + customContent);
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucTags, List<String> failTags, String requestId) {
        Log.d(TAG, "onSetTags errorCode=" + errorCode + " successTags=" + sucTags + " failTags=" + failTags + " requestId=" + requestId);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucTags, List<String> failTags, String requestId) {
        Log.d(TAG, "onDelTags errorCode=" + errorCode + " successTags=" + sucTags + " failTags=" + failTags + " requestId=" + requestId);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        Log.d(TAG, "onListTags errorCode=" + errorCode + " tags=" + tags);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        Log.d(TAG, "onUnbind errorCode=" + errorCode + " requestId = " + requestId);
    }
}
