/*
 * Defines how the personal-info dialog and its presenter talk: the view reports which blocks are
 * visible or enabled and marks bad fields, while the presenter checks and submits the typed
 * values.
 */
package com.ralvevex.app2449.fragment.account.personalinfosetter;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.base.fragment.BasePresenter;

interface PersonalInfoSetterContract {
    interface View {
        void closeDialog();

        void showFirstNameInvalid();

        void showLastNameInvalid();

        void showPhoneInvalid();

        void showEmailInvalid();

        boolean isContactInfoEnabled();

        boolean isUserNameVisible();

        boolean isPhoneVisible();

        boolean isEmailVisible();

        void onChangeContactInfoSuccess();

        /**
         * Either argument may carry the error text, as supplied by the request's error callback.
         */
        void showErrorToast(@StringRes Integer messageId, String message);
    }

    abstract class Presenter extends BasePresenter {

        abstract void attemptSetInfo(String firstName, String lastName, String phoneNumber, String email);
    }
}
