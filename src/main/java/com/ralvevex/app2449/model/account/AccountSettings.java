/*
 * User preferences: whether notifications show, the chosen AccountLanguage and a currency id, read
 * from JSON, settable, and Serializable as part of Account.
 */
package com.ralvevex.app2449.model.account;

import com.ralvevex.app2449.model.settings.AccountLanguage;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountSettings implements Serializable {

    private static final long serialVersionUID = -5392112129704631476L;

    @SerializedName("showNotifications")
    private boolean mShowNotifications;
    @SerializedName("language")
    private AccountLanguage mLanguage;
    /**
     * The currency is chosen by id; the int stays 0 when the key is absent.
     */
    @SerializedName("currencyId")
    private int mCurrencyId;

    public void setShowNotifications(boolean show) {
        mShowNotifications = show;
    }

    public boolean showNotifications() {
        return mShowNotifications;
    }

    public void setLanguage(AccountLanguage language) {
        mLanguage = language;
    }

    public AccountLanguage language() {
        return mLanguage;
    }

    public void setCurrencyId(int currencyId) {
        mCurrencyId = currencyId;
    }

    public int currencyId() {
        return mCurrencyId;
    }

    /**
     * Two settings are equal when the notification flag, the currency id and the language code all
     * match; null or an object of another class is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        AccountSettings other = (AccountSettings) obj;
        // Reads the other object's values through its accessors rather than its fields.
        return mShowNotifications == other.showNotifications() &&
                mCurrencyId == other.currencyId() &&
                mLanguage.getLanguageCode() == other.language().getLanguageCode();
    }

    /**
     * Under the languageId label it prints the whole AccountLanguage through that object's
     * toString.
     */
    @Override
    public String toString() {
        return AccountSettings.class.getSimpleName() +
                ", showNotifications<" + mShowNotifications + ">" +
                ", languageId<" + mLanguage + ">" +
                ", currencyId<" + mCurrencyId + ">";
    }
}
