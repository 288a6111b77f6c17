/*
 * Contract for the login dialog: the view callbacks the presenter reports to, and the operations
 * the presenter offers for login, registration and password reset.
 */
package com.ralvevex.app2449.fragment.account.logindialog;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.account.OnLoginCompletedListener;

interface LoginDialogContact {

    /**
     * Extends OnLoginCompletedListener, so any implementing view also receives that listener's
     * callbacks.
     */
    interface View extends OnLoginCompletedListener {
        void onForgotRequestSuccess();
        void onForgotRequestError(Integer code, String message);
        void onLoginSuccess();
        void onLoginError(@StringRes Integer code, String message);
    }

    /**
     * An abstract class rather than an interface, so implementations inherit BasePresenter's
     * subscription handling.
     */
    abstract class Presenter extends BasePresenter {
        abstract void requestLogin(String email, String password);
        abstract void registerUser(String email, String firstAndLastName, String password);
        abstract void requestForgotPassword(String email);
    }
}
