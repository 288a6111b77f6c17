/*
 * Stores account settings in the default Realm. add replaces every stored settings record with the
 * given item, and first reads one back as an AccountSettings.
 */
package com.ralvevex.app2449.db.repository.acccountsettings;

import com.ralvevex.app2449.db.RealmUtils;
import com.ralvevex.app2449.db.model.accountsettings.RAccountSettings;
import com.ralvevex.app2449.db.repository.Repository;
import com.ralvevex.app2449.model.account.AccountSettings;

import io.realm.Realm;

public class AccountSettingsRepository extends Repository<AccountSettings> {

    /**
     * Each repository opens its own Realm instance when it is constructed. close must be called to
     * release it.
     */
    private final Realm mRealm = Realm.getDefaultInstance();

    @Override
    public void add(AccountSettings item) {
        // Clearing first means the item just added is the only settings record left.
        RealmUtils.removeAll(mRealm, RAccountSettings.class);
        RealmUtils.add(mRealm, item, new RAccountSettings());
    }

    @Override
    public void remove(AccountSettings item) {
    }

    @Override
    public AccountSettings first() {
        return RealmUtils.first(mRealm, RAccountSettings.class, new RAccountSettings());
    }

    @Override
    public void close() {
        mRealm.close();
    }
}
