/*
 * Updates the saved account's first name, last name and phone number. It restores the locally kept
 * account, overwrites those three fields and sends the whole account to the server. On success it
 * stores the account the server returns, then tells the view. On failure it shows the error code
 * and message as a toast.
 */
package com.ralvevex.app2449.fragment.account.usernamephonesetter;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.account.Account;

class UserNamePhonePresenter extends UserNamePhoneContract.Presenter {

    private UserNamePhoneContract.View mView;

    private final RequestManager mRequestManager;

    private final AccountManager mAccountManager;

    UserNamePhonePresenter(UserNamePhoneContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
        mAccountManager = menuController.getAccountManager();
    }

    @Override
    public void attemptSetInfo(String firstName, String lastName, String phone) {
        // Starts from the locally restored account, so fields not edited here are sent unchanged
        // with the save request.
        Account account = mAccountManager.restoreAccount();
        account.setFirstName(firstName);
        account.setPhoneNumber(phone);
        account.setLastName(lastName);

        addSubscription(mRequestManager.saveAccount(account, createSaveAccountSubscriber()));
    }

    private ResponseSubscriber<Account> createSaveAccountSubscriber() {
        return new ResponseSubscriber<Account>() {
            @Override
            public void onSuccess(Account result) {
                // Stores the account the server returned rather than the edited local copy, so
                // local state matches what the server saved.
                mAccountManager.storeAccount(result);
                mView.onChangeContactInfoSuccess();
            }

            @Override
            public void onError(RetrofitException exception, Integer errorCode, String errorMsg) {
                mView.showErrorToast(errorCode, errorMsg);
            }
        };
    }
}
