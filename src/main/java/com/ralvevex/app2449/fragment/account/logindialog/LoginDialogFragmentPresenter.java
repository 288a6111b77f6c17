/*
 * Sends login, registration and password-reset requests through RequestManager and reports the
 * results to the view. Login and registration share one chain: the returned tokens are stored, the
 * account is fetched, then saved back to the server. After that the user session is logged in and
 * onLoginSuccess is called. A failure at any step of that chain ends it with onLoginError; reset
 * results go to the forgot-password callbacks. Each request is passed to addSubscription, which
 * BasePresenter provides.
 */
package com.ralvevex.app2449.fragment.account.logindialog;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.activity.menu.LoggedUserSessionHelper;
import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.model.network.AccessTokenResponseModel;

import okhttp3.ResponseBody;

class LoginDialogFragmentPresenter extends LoginDialogContact.Presenter {

    private final RequestManager mRequestManager;
    private final AccountManager mAccountManager;
    private final int mAppId;

    private LoginDialogContact.View mView;

    /**
     * Dependencies are read from baseContract once. The app id is sent with every register, login
     * and forgot-password request.
     */
    LoginDialogFragmentPresenter(LoginDialogContact.View view, BaseContract baseContract) {
        mView = view;
        mRequestManager = baseContract.getRequestManager();
        mAppId = baseContract.appId();
        mAccountManager = baseContract.getAccountManager();
    }

    @Override
    public void registerUser(String email, String firstAndLastName, String password) {
        addSubscription(mRequestManager.register(mAppId, email, firstAndLastName,
                password, new ResponseSubscriber<AccessTokenResponseModel>() {
            @Override
            public void onSuccess(AccessTokenResponseModel responseModel) {
                // Both tokens are stored before the account chain starts. Registration and login
                // then follow the same path from saveAccount onward.
                mAccountManager.storeToken(responseModel.accessToken(), responseModel.refreshToken());
                saveAccount();
            }

            @Override
            public void onError(RetrofitException error, Integer code, String message) {
                // Registration failures are reported through onLoginError, the same callback used
                // for login, so the view cannot tell the two apart by callback.
                mView.onLoginError(code, message);
            }
        }));
    }

    @Override
    public void requestForgotPassword(String email) {
        addSubscription(mRequestManager.forgotPassword(mAppId, email, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseModel) {
                mView.onForgotRequestSuccess();
            }

            @Override
            public void onError(RetrofitException error, Integer code, String message) {
                mView.onForgotRequestError(code, message);
            }
        }));
    }

    @Override
    public void requestLogin(String email, String password) {
        addSubscription(mRequestManager.login(mAppId, email, password, new ResponseSubscriber<AccessTokenResponseModel>() {
            @Override
            public void onSuccess(AccessTokenResponseModel responseModel) {
                mAccountManager.storeToken(responseModel.accessToken(), responseModel.refreshToken());
                saveAccount();
            }

            @Override
            public void onError(RetrofitException error, Integer code, String message) {
                mView.onLoginError(code, message);
            }
        }));
    }

    /**
     * Second step of the chain: fetches the account and passes it on. A failure here ends the
     * chain with onLoginError, even though the tokens are already stored.
     */
    private void saveAccount() {
        addSubscription(mRequestManager.getAccount(new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account account) {
                requestSaveAccountSettingsToServer(account);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer code, String message) {
                mView.onLoginError(code, message);
            }
        }));
    }

    /**
     * Third step: sends the fetched account back through saveAccount. The account in the server's
     * response, not the fetched one, is what goes to onAccountSaved.
     */
    private void requestSaveAccountSettingsToServer(Account account) {
        addSubscription(mRequestManager.saveAccount(account, new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account accountInfoResponseBody) {
                onAccountSaved(accountInfoResponseBody);
            }

            @Override
            public void onError(RetrofitException error, Integer code, String message) {
                mView.onLoginError(code, message);
            }
        }));
    }

    /**
     * Last step: the session is logged in with the saved account before the view is told, so the
     * session is in place when onLoginSuccess runs.
     */
    private void onAccountSaved(Account account) {
        LoggedUserSessionHelper.logInUser(mAccountManager, account);
        mView.onLoginSuccess();
    }
}
