/*
 * Fetches the current account after the fragment has stored tokens from the redirect, and passes
 * either the account or the error code and message to the view.
 */
package com.ralvevex.app2449.fragment.account.websociallogin;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.account.Account;

class WebSocialLoginPresenter extends WebSocialLoginContract.Presenter {

    private WebSocialLoginContract.View mView;

    private final BaseContract mBaseContract;

    WebSocialLoginPresenter(WebSocialLoginContract.View view, BaseContract baseContract) {
        mView = view;
        mBaseContract = baseContract;
    }

    @Override
    public void getAccount() {
        // Reads the request manager from the base contract on every call instead of caching it.
        // The subscription goes to addSubscription in the base presenter.
        addSubscription(mBaseContract.getRequestManager().getAccount(createGetAccountSubscriber()));
    }

    private ResponseSubscriber<Account> createGetAccountSubscriber() {
        return new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account result) {
                mView.onLoginSuccess(result);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorCode, String errorMsg) {
                mView.onLoginError(errorCode, errorMsg);
            }
        };
    }

}
