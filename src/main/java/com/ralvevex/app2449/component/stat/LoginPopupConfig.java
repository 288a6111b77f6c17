package com.ralvevex.app2449.component.stat;

import android.content.SharedPreferences;

/**
 * Remembers whether the login popup has been shown, so it is offered once per activity.
 */
public class LoginPopupConfig {

    private static final String LOGIN_DIALOG_SHOWN_PREF = "LOGIN_DIALOG_SHOWN_PREF";

    private final SharedPreferences mSharedPreferences;

    public LoginPopupConfig(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void setDialogShown(boolean isShown) {
        // apply() writes to disk in the background, but isDialogShown sees the new value at once.
        mSharedPreferences.edit().putBoolean(LOGIN_DIALOG_SHOWN_PREF, isShown).apply();
    }

    public boolean isDialogShown() {
        // False until set, so the first check offers the popup.
        return mSharedPreferences.getBoolean(LOGIN_DIALOG_SHOWN_PREF, false);
    }
}
