/*
 * Sends one forgot-password request per call and reports the outcome to the view. The app id and
 * request manager come from MenuController at construction. The response body is ignored, so
 * success only triggers onForgotRequestSuccess, while an error passes the subscriber's code and
 * message on to onForgotRequestError.
 */
package com.ralvevex.app2449.fragment.account.forgotpassword;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;

import okhttp3.ResponseBody;

import timber.log.Timber;

class ForgotPasswordPresenter extends ForgotPasswordContract.Presenter {
    private final ForgotPasswordContract.View mView;
    private final RequestManager mRequestManager;
    private final int mAppId;

    ForgotPasswordPresenter(ForgotPasswordContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mAppId = menuController.appId();
    }

    @Override
    public void requestForgotPassword(String email) {
        Timber.d("requestForgotPassword");
        // Each call builds a new subscriber, and the returned subscription is handed to
        // addSubscription from BasePresenter.
        addSubscription(mRequestManager.forgotPassword(mAppId, email, createForgotPasswordSubscriber()));
    }

    private ResponseSubscriber<ResponseBody> createForgotPasswordSubscriber() {
        return new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                Timber.d("forgotPassword, onSuccess");
                mView.onForgotRequestSuccess();
            }

            @Override
            public void onError(RetrofitException retrofitError, Integer errorCode, String errorMessage) {
                Timber.e("forgotPassword, onError");
                // The RetrofitException itself is dropped; only the code and the message reach the
                // view.
                mView.onForgotRequestError(errorCode, errorMessage);
            }
        };
    }
}
