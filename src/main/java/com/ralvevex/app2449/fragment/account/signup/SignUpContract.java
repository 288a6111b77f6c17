/*
 * Declares the sign-up screen's view callbacks and the presenter operation that starts
 * registration from a username, email and password.
 */
package com.ralvevex.app2449.fragment.account.signup;

import com.ralvevex.app2449.base.fragment.BasePresenter;

interface SignUpContract {

    interface View {

        void onRegisterSuccess();

        void onRegisterError(Integer errorCode, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {

        abstract void registerUser(String username, String email, String password);
    }
}
