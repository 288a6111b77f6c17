/*
 * Registers a user through two chained requests. The register request returns access and refresh
 * tokens, which are stored. Only then is the account fetched, logged into the session and reported
 * to the view as success. If either request fails, its error code and message go to the same view
 * error callback, so the view cannot tell which step failed. Each request's subscription is passed
 * to the base presenter's addSubscription.
 */
package com.ralvevex.app2449.fragment.account.signup;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.LoggedUserSessionHelper;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.model.network.AccessTokenResponseModel;

import timber.log.Timber;

class SignUpPresenter extends SignUpContract.Presenter {

    private final SignUpContract.View mView;

    private final RequestManager mRequestManager;

    private final int mAppId;

    private final AccountManager mAccountManager;

    /**
     * Reads the request manager, app id and account manager from the menu controller once, so
     * every later call uses these same instances.
     */
    SignUpPresenter(SignUpContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mAppId = menuController.appId();
        mAccountManager = menuController.getAccountManager();
    }

    /**
     * Logs the account in before notifying the view, so the session already exists when the view
     * reacts to success.
     */
    private void onRegisterSuccess(Account account) {
        LoggedUserSessionHelper.logInUser(mAccountManager, account);
        mView.onRegisterSuccess();
    }

    @Override
    public void registerUser(String username, String email, String password) {
        Timber.d("registerUser");
        // The app id from the menu controller is sent with every registration request.
        addSubscription(mRequestManager.register(mAppId, username, email, password, createRegisterSubscriber()));
    }

    private ResponseSubscriber<AccessTokenResponseModel> createRegisterSubscriber() {
        return new ResponseSubscriber<AccessTokenResponseModel>() {
            @Override
            public void onSuccess(AccessTokenResponseModel result) {
                Timber.d("createRegisterSubscriber, onSuccess");
                // Tokens are stored before the account fetch starts, and only on success. A failed
                // register never reaches saveAccount.
                mAccountManager.storeToken(result.accessToken(), result.refreshToken());
                saveAccount();
            }

            @Override
            public void onError(RetrofitException exception, Integer errorCode, String errorMsg) {
                Timber.e("createRegisterSubscriber, onError");
                mView.onRegisterError(errorCode, errorMsg);
            }
        };
    }

    /**
     * Only fetches the account. Its result goes to onRegisterSuccess, where the session helper
     * logs it in.
     */
    private void saveAccount() {
        Timber.d("saveAccount");
        addSubscription(mRequestManager.getAccount(createGetAccountSubscriber()));
    }

    private ResponseSubscriber<Account> createGetAccountSubscriber() {
        return new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account result) {
                Timber.d("createGetAccountSubscriber, onSuccess");
                onRegisterSuccess(result);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorCode, String errorMsg) {
                Timber.e("createGetAccountSubscriber, onError");
                mView.onRegisterError(errorCode, errorMsg);
            }
        };
    }
}
