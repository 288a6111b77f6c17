/*
 * Declares the contact-info screen contract: the presenter takes a first name, last name and phone
 * number, and the view hears of success or an error code and message.
 */
package com.ralvevex.app2449.fragment.account.usernamephonesetter;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.base.fragment.BasePresenter;

interface UserNamePhoneContract {

    interface View {
        void onChangeContactInfoSuccess();

        void showErrorToast(@StringRes Integer errorCode, String message);
    }

    abstract class Presenter extends BasePresenter {

        abstract void attemptSetInfo(String firstName, String lastName, String phoneNumber);
    }
}
