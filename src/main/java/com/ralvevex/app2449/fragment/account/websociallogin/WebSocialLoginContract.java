/*
 * Declares the web social-login contract: the presenter fetches the account once tokens are
 * stored, and the view receives either the account or an error code and message.
 */
package com.ralvevex.app2449.fragment.account.websociallogin;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.account.Account;

public interface WebSocialLoginContract {
    interface View {
        void onLoginSuccess(Account result);

        void onLoginError(Integer errorCode, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {

        abstract void getAccount();

    }
}
