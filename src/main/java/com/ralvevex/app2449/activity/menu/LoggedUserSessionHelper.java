package com.ralvevex.app2449.activity.menu;

import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.model.eventbus.profile.UserLoggedInEvent;
import com.ralvevex.app2449.model.eventbus.profile.UserLoggedOutEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Starts and ends the user's session: stores or removes the account and tells the screens (the
 * drawer, the news feed) that the signed-in user changed.
 */
public class LoggedUserSessionHelper {

    /**
     * The tokens are stored by the caller before; this keeps the account that came with them.
     */
    public static void logInUser(AccountManager accountManager, Account account) {
        Timber.d("logInUser");
        accountManager.storeAccount(account);
        // The event is posted after the account is stored, so subscribers that read it see the new
        // user.
        EventBus.getDefault().post(new UserLoggedInEvent());
    }

    /**
     * Removes the account and both tokens.
     */
    public static void logOutUser(AccountManager accountManager) {
        Timber.d("logOutUser");
        accountManager.removeAccount();
        // The event is posted after removal, so subscribers see no account.
        EventBus.getDefault().post(new UserLoggedOutEvent());
    }
}
