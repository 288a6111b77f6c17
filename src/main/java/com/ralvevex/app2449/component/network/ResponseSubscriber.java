/*
 * Turns Retrofit failures into one error callback that carries a string resource id and the
 * server's message text, and forwards each emitted item to onSuccess. Subclasses implement
 * onSuccess and the three-argument onError. Server errors about subscriptions also post a
 * ShowBlockScreenEvent on the default EventBus.
 */
package com.ralvevex.app2449.component.network;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.eventbus.ShowBlockScreenEvent;
import com.ralvevex.app2449.util.Utils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.Subscriber;

import timber.log.Timber;

public abstract class ResponseSubscriber<T> extends Subscriber<T> {
    
    @Override
    public void onCompleted() {}
    
    @Override
    public void onError(Throwable throwable) {
        Timber.d("onError, throwable " + throwable.toString());
        // A throwable that is not a RetrofitException is delivered as an unexpected error.
        RetrofitException retrofitException = throwable instanceof RetrofitException
                ? (RetrofitException) throwable : RetrofitException.unexpectedError(throwable);
        Timber.d("onError, " + retrofitException.getKind().toString());
        // Both start as no resource and an empty message, and stay that way for kinds other than
        // NETWORK and HTTP and for error bodies without a message.
        Integer errorMsgId = null;
        String errorMsg = "";
        switch (retrofitException.getKind()) {
            case NETWORK:
                errorMsgId = R.string.ERROR_NO_NETWORK;
                break;
            case HTTP:
                Response rawResponse = retrofitException.getResponse();
                // A 401 stops here, before the body is read, so the callback gets
                // ERROR_USER_IS_UNAUTHORIZED and an empty server message.
                if (rawResponse != null && rawResponse.code() == HttpCodes.UNAUTHORIZED) {
                    errorMsgId = R.string.ERROR_USER_IS_UNAUTHORIZED;
                    break;
                }
                try {
                    ServerErrorModel serverModel = retrofitException.getErrorBodyAs(ServerErrorModel.class);
                    if (serverModel == null || Utils.isEmpty(serverModel.message()))
                        break;
                    
                    errorMsg = serverModel.message();
                    // For example, a body whose message is ERROR_TRIAL_PERIOD_IS_EXPIRED sets
                    // errorMsg to that text, looks up its resource id, posts ShowBlockScreenEvent
                    // and still reaches the callback below.
                    errorMsgId = ServerErrorConverter.getResourceIdByErrorMessage(errorMsg);
                    // Subscription problems block the whole application
                    if (errorMsg.equals("ERROR_TRIAL_PERIOD_IS_EXPIRED") ||
                            errorMsg.equals("ERROR_MONTHLY_FEE_IS_EXPIRED") ||
                            errorMsg.equals("ERROR_APPLICATION_IS_STOPPED"))
                        EventBus.getDefault().post(new ShowBlockScreenEvent());
                } catch (IOException ex) {
                    // Reading the body failed, so errorMsg is still empty and only the
                    // internal-error resource is reported.
                    errorMsgId = R.string.ERROR_AN_INTERNAL_SERVER_ERROR;
                }
                break;
            default:
                break;
        }
        // Runs on every error path, so subclasses handle network, HTTP and unexpected failures in
        // one place.
        onError(retrofitException, errorMsgId, errorMsg);
    }
    

    @Override
    public void onNext(T response) {
        // onCompleted does nothing, so a call that finishes without emitting an item triggers no
        // callback.
        onSuccess(response);
    }

    public abstract void onSuccess(T model);
    
    /**
     * errorMsg may be null, and serverErrorMessage is empty unless the server sent a message.
     */
    public abstract void onError(RetrofitException exception, @StringRes Integer errorMsg, String serverErrorMessage);
}
