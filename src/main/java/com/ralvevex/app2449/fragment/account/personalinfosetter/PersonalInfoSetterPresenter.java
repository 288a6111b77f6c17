/*
 * Checks the contact details typed into the dialog and sends the visible ones through
 * RequestManager, storing them in the account once the request succeeds. attemptSetInfo copies the
 * values into fields, then checks each visible block in the order name, phone, email. It stops at
 * the first invalid block after the view marks it. If all blocks pass, requestChangeContactInfo
 * sends a ClientContactInfo and registers the call with addSubscription from BasePresenter. The
 * success callback reads the same fields and visibility again to decide what to save locally.
 */
package com.ralvevex.app2449.fragment.account.personalinfosetter;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.account.ClientContactInfo;
import com.ralvevex.app2449.util.validation.ValidationUtils;

import okhttp3.ResponseBody;

import timber.log.Timber;

class PersonalInfoSetterPresenter extends PersonalInfoSetterContract.Presenter {

    private final PersonalInfoSetterContract.View mView;
    private final RequestManager mRequestManager;

    private final AccountManager mAccountManager;

    /**
     * These hold the last values passed to attemptSetInfo, and the response callback reads them. A
     * later attempt made before the response arrives therefore replaces what gets saved.
     */
    private String mFirstName;
    private String mLastName;
    private String mPhoneNumber;
    private String mEmail;

    PersonalInfoSetterPresenter(PersonalInfoSetterContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mAccountManager = menuController.getAccountManager();
    }

    @Override
    public void attemptSetInfo(String firstName, String lastName, String phoneNumber, String email) {
        Timber.d("attemptSetInfo");
        mFirstName = firstName;
        mLastName = lastName;
        mPhoneNumber = phoneNumber;
        mEmail = email;

        // If any block is disabled, nothing is checked or sent and the dialog just closes.
        if (mView.isContactInfoEnabled()) {
            ClientContactInfo clientContactInfo;
            clientContactInfo = new ClientContactInfo();
            if (mView.isUserNameVisible()) {
                // The && short-circuits. With both names empty, only the first-name error is
                // shown, and the last name is checked on the next tap once the first name is
                // filled.
                if (isFirstNameValid() && isLastNameValid()) {
                    clientContactInfo.setFirstName(mFirstName);
                    clientContactInfo.setLastName(mLastName);
                } else {
                    // Returning on the first invalid block means later blocks are not checked, so
                    // only one field shows an error per attempt.
                    return;
                }
            }

            if (mView.isPhoneVisible()) {
                if (isPhoneValid()) {
                    clientContactInfo.setPhoneNumber(mPhoneNumber);
                } else {
                    return;
                }
            }

            if (mView.isEmailVisible()) {
                if (isEmailValid()) {
                    clientContactInfo.setEmail(mEmail);
                } else {
                    return;
                }
            }

            // Reached only when every visible block has passed; hidden blocks leave their fields
            // of clientContactInfo unset.
            requestChangeContactInfo(clientContactInfo);
        } else {
            mView.closeDialog();
        }
    }

    private void requestChangeContactInfo(ClientContactInfo clientContactInfo) {
        Timber.d("requestChangeContactInfo");
        addSubscription(mRequestManager.changeContactInfo(clientContactInfo, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("requestChangeContactInfo, onSuccess");
                // The dialog closes before the account is updated, and the visibility checks below
                // still decide which values are saved.
                mView.onChangeContactInfoSuccess();

                if (mView.isUserNameVisible()) {
                    mAccountManager.setAccountUserName(mFirstName, mLastName);
                }

                if (mView.isPhoneVisible()) {
                    mAccountManager.setAccountPhoneNumber(mPhoneNumber);
                }

                if (mView.isEmailVisible()) {
                    mAccountManager.setAccountEmail(mEmail);
                }
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer messageId, String message) {
                Timber.e("requestChangeContactInfo, onError");
                mView.showErrorToast(messageId, message);
            }
        }));
    }

    /**
     * Only an empty string fails; no other rule applies to names.
     */
    private boolean isFirstNameValid() {
        boolean firstNameValid = !mFirstName.isEmpty();
        if (!firstNameValid) {
            Timber.d("isFirstNameValid, firstName[" + mFirstName + "] is wrong");
            mView.showFirstNameInvalid();
        }
        return firstNameValid;
    }

    private boolean isLastNameValid() {
        boolean lastNameValid = !mLastName.isEmpty();
        if (!lastNameValid) {
            Timber.d("isLastNameValid, lastName[" + mLastName + "] is wrong");
            mView.showLastNameInvalid();
        }
        return lastNameValid;
    }

    /**
     * The format rules live in ValidationUtils, and the number is checked as typed, without
     * trimming.
     */
    private boolean isPhoneValid() {
        boolean phoneValid = ValidationUtils.isValidCellPhone(mPhoneNumber);
        if (!phoneValid) {
            Timber.d("isPhoneValid, phone[" + mPhoneNumber + "] is wrong");
            mView.showPhoneInvalid();
        }
        return phoneValid;
    }

    private boolean isEmailValid() {
        boolean isEmailValid = ValidationUtils.isValidEmail(mEmail);
        if (!isEmailValid) {
            Timber.d("isEmailValid, email[" + mEmail + "] is wrong");
            mView.showEmailInvalid();
        }
        return isEmailValid;
    }
}
