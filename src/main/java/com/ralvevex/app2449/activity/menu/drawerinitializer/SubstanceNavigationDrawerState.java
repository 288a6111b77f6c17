/*
 * Keeps the Substance drawer's profile header and log-out button in step with the stored account.
 */
package com.ralvevex.app2449.activity.menu.drawerinitializer;

import android.view.View;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.recycler.adapter.drawer.BaseDrawerAdapter;
import com.ralvevex.app2449.view.substance.SubstanceDrawerUserProfileView;

public class SubstanceNavigationDrawerState extends BaseNavigationDrawerState {

    private final SubstanceDrawerUserProfileView mUserProfileView;

    public SubstanceNavigationDrawerState(BaseDrawerAdapter adapter, SubstanceDrawerUserProfileView userProfileView, View logOutView, MenuController menuController) {
        super(adapter, logOutView, menuController);
        mUserProfileView = userProfileView;
    }

    @Override
    public void refreshUserProfile() {
        // The account is read once and used for both steps. A null result means nobody is signed
        // in: log-out is hidden and the header switches to its no-account state.
        Account userAccount = mMenuController.getAccountManager().restoreAccount();
        setLogOutVisibility((userAccount == null) ? View.GONE : View.VISIBLE);
        setUserProfile(userAccount);
    }

    private void setUserProfile(Account userAccount) {
        // A null header view is skipped, in the same way the base class skips a null log-out view.
        if (mUserProfileView != null) {
            if (userAccount != null) {
                mUserProfileView.setUserAccount(userAccount);
            } else {
                mUserProfileView.setNoUserAccount();
            }
        }
    }
}
