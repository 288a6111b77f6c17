/*
 * Stores AccountSettings as a Realm row and turns it back, as a RealmConvertAdapter pair.
 * toRealmObject creates a managed row inside the caller's write transaction and copies the three
 * values into it. fromRealm reads them back into a new model.
 */
package com.ralvevex.app2449.db.model.accountsettings;

import com.ralvevex.app2449.db.model.RealmConvertAdapter;
import com.ralvevex.app2449.model.account.AccountSettings;
import com.ralvevex.app2449.model.settings.AccountLanguage;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Realm copy of the AccountSettings of a user who is not signed in; the language is kept by its
 * enum name.
 */
public class RAccountSettings extends RealmObject implements RealmConvertAdapter<AccountSettings> {

    private boolean showNotifications;
    private String language;
    private int currencyId;

    @Override
    public RealmObject toRealmObject(Realm realm, AccountSettings object) {
        if (object == null) {
            return null;
        }

        // createObject adds the row at once, and Realm needs an open write transaction for that.
        RAccountSettings realmObject = realm.createObject(RAccountSettings.class);
        realmObject.showNotifications = object.showNotifications();
        // The language enum is stored by its name, and a null language stays null.
        realmObject.language = object.language() == null ? null : object.language().name();
        realmObject.currencyId = object.currencyId();
        return realmObject;
    }

    @Override
    public AccountSettings fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }

        RAccountSettings rAccountSettings = (RAccountSettings) realmObject;
        AccountSettings accountSettings = new AccountSettings();
        accountSettings.setShowNotifications(rAccountSettings.showNotifications);
        // valueOf throws IllegalArgumentException if a stored name matches no AccountLanguage
        // constant.
        accountSettings.setLanguage(rAccountSettings.language == null
                ? null : AccountLanguage.valueOf(rAccountSettings.language));
        accountSettings.setCurrencyId(rAccountSettings.currencyId);
        return accountSettings;
    }
}
