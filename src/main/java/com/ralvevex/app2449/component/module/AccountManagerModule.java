/*
 * Supplies the app-wide AccountManager singleton through Dagger. It is an anonymous implementation
 * that keeps the access token, the refresh token and the Account object in the injected
 * SharedPreferences. The account is kept as one Gson JSON string, so each profile setter reads it
 * back, changes one or two fields and writes the whole object again. Logging out clears all three
 * keys, resets the unread-message counter and posts an UpdateMenuAdapterEvent on the default
 * EventBus so listeners can redraw their menu.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.stat.UnreadMessagesConfig;
import com.ralvevex.app2449.model.account.Account;
import com.ralvevex.app2449.model.eventbus.chat.UpdateMenuAdapterEvent;
import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@dagger.Module
public class AccountManagerModule {

    /**
     * Preference keys: the two token keys are written together in storeToken, and all three are
     * removed together in removeAccount.
     */
    private static final String ACCESS_TOKEN_PREF = "ACCESS_TOKEN_PREF";
    private static final String REFRESH_TOKEN_PREF = "REFRESH_TOKEN_PREF";
    private static final String ACCOUNT_PREF = "ACCOUNT_PREF";

    @Provides
    @Singleton
    AccountManager provideAccountManager(final SharedPreferences sharedPreferences,
                                         final UnreadMessagesConfig unreadMessagesConfig) {
        return new AccountManager() {

            @Override
            public void storeToken(String access, String refresh) {
                // Both tokens go into one edit, so they are replaced as a pair and never
                // half-updated.
                sharedPreferences.edit()
                        .putString(ACCESS_TOKEN_PREF, access)
                        .putString(REFRESH_TOKEN_PREF, refresh)
                        .apply();
            }

            @Override
            public boolean isTokenExist() {
                return sharedPreferences.contains(ACCESS_TOKEN_PREF);
            }

            @Override
            public String restoreAccessToken() {
                // Returns null when no token has been stored, or after removeAccount.
                return sharedPreferences.getString(ACCESS_TOKEN_PREF, null);
            }

            @Override
            public String restoreRefreshToken() {
                return sharedPreferences.getString(REFRESH_TOKEN_PREF, null);
            }

            @Override
            public void setAccountUserName(String firstName, String lastName) {
                // Read-modify-write: the change is made on a freshly parsed copy and then
                // persisted. No account object is held in memory between calls.
                Account storedAccount = restoreAccount();
                if (storedAccount != null) {
                    storedAccount.setFirstName(firstName);
                    storedAccount.setLastName(lastName);
                }
                storeAccount(storedAccount);
            }

            @Override
            public void setAccountEmail(String email) {
                Account storedAccount = restoreAccount();
                if (storedAccount != null) {
                    storedAccount.setEmail(email);
                }
                storeAccount(storedAccount);
            }

            @Override
            public void setAccountPhoneNumber(String phoneNumber) {
                Account storedAccount = restoreAccount();
                if (storedAccount != null) {
                    storedAccount.setPhoneNumber(phoneNumber);
                }
                storeAccount(storedAccount);
            }

            @Override
            public void storeAccount(Account account) {
                // apply() updates the in-memory preference map at once and writes to disk later,
                // so a following restoreAccount already sees the new JSON.
                String json = new Gson().toJson(account);
                sharedPreferences.edit()
                        .putString(ACCOUNT_PREF, json)
                        .apply();
            }

            @Override
            public boolean isAccountExist() {
                return sharedPreferences.contains(ACCOUNT_PREF);
            }

            @Override
            public Account restoreAccount() {
                String accountJson = sharedPreferences.getString(ACCOUNT_PREF, null);
                // Gson returns null for a null string, so callers get null rather than an empty
                // Account when nothing is stored.
                return new Gson().fromJson(accountJson, Account.class);
            }

            @Override
            public void removeAccount() {
                // All three keys are removed in one edit, so the tokens and the account disappear
                // together.
                sharedPreferences.edit()
                        .remove(ACCESS_TOKEN_PREF)
                        .remove(REFRESH_TOKEN_PREF)
                        .remove(ACCOUNT_PREF)
                        .apply();

                unreadMessagesConfig.clearUnreadCounter();
                // Posted after the preferences are cleared, so subscribers that read account state
                // on this event already see it gone.
                EventBus.getDefault().post(new UpdateMenuAdapterEvent());
            }

        };
    }

}
