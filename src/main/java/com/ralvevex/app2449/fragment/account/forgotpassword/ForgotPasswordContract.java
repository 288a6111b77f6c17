/*
 * Pairs a forgot-password view, told of success or of an error code and message, with a presenter
 * that requests a reset for an email.
 */
package com.ralvevex.app2449.fragment.account.forgotpassword;

import com.ralvevex.app2449.base.fragment.BasePresenter;

interface ForgotPasswordContract {

    interface View {
        void onForgotRequestSuccess();
        void onForgotRequestError(Integer errorCode, String message);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestForgotPassword(String email);
    }
}
