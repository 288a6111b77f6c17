/*
 * Pairs a login view, told of success or of a string-resource error code and message, with a
 * presenter that logs in by email and password.
 */
package com.ralvevex.app2449.fragment.account.login;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.base.fragment.BasePresenter;

interface LoginContract {

    interface View {
        void onLoginSuccess();
        void onLoginError(@StringRes Integer errorCode, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestLogin(String email, String password);
    }
}
