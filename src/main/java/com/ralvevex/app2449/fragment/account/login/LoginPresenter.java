/*
 * Logs a user in with two chained requests. The login call returns access and refresh tokens,
 * which are stored in AccountManager, and only then is the account fetched. A fetched account goes
 * to LoggedUserSessionHelper.logInUser before the view hears onLoginSuccess. A failure at either
 * step reaches the view's onLoginError with the code and message from the ResponseSubscriber, and
 * tokens already stored are not cleared here.
 */
package com.ralvevex.app2449.fragment.account.login;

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

class LoginPresenter extends LoginContract.Presenter {
    private final LoginContract.View mView;
    private final RequestManager mRequestManager;
    private final int mAppId;
    private final AccountManager mAccountManager;

    LoginPresenter(LoginContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        // The app id is read once here and sent with every login request.
        mAppId = menuController.appId();
        mAccountManager = menuController.getAccountManager();
    }

    /**
     * Runs only after the account fetch succeeds; the session helper is called before the view is
     * told of success.
     */
    private void onAccountSaved(Account account) {
        LoggedUserSessionHelper.logInUser(mAccountManager, account);
        mView.onLoginSuccess();
    }

    @Override
    public void requestLogin(String email, String password) {
        // The email is written to the debug log; the password is not.
        Timber.d("requestLogin, email %s", email);
        addSubscription(mRequestManager.login(mAppId, email, password, createLoginSubscriber()));
    }

    private ResponseSubscriber<AccessTokenResponseModel> createLoginSubscriber() {
        return new ResponseSubscriber<AccessTokenResponseModel>() {
            @Override
            public void onSuccess(AccessTokenResponseModel responseModel) {
                Timber.d("createLoginSubscriber, onSuccess, %s", responseModel);
                // Tokens are stored first, and only then does saveAccount issue the account
                // request; if that fetch fails, the view still gets a login error.
                mAccountManager.storeToken(responseModel.accessToken(), responseModel.refreshToken());
                saveAccount();
            }

            @Override
            public void onError(RetrofitException retrofitException, Integer code, String errorMessage) {
                Timber.e("createLoginSubscriber, onError");
                mView.onLoginError(code, errorMessage);
            }
        };
    }

    private void saveAccount() {
        Timber.d("saveAccount");
        addSubscription(mRequestManager.getAccount(createGetAccountSubscriber()));
    }

    private ResponseSubscriber<Account> createGetAccountSubscriber() {
        return new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                Timber.d("createGetAccountSubscriber, onSuccess");
                onAccountSaved(account);
            }

            @Override
            public void onError(RetrofitException retrofitException, @StringRes Integer errorCode, String errorMessage) {
                Timber.e("createGetAccountSubscriber, onError");
                mView.onLoginError(errorCode, errorMessage);
            }
        };
    }
}
