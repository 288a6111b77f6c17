/*
 * Persists REditOwnerModel records directly in the default Realm: add goes through RealmUtils,
 * remove deletes by matching the model's id against the "id" field, and first is a plain query for
 * the first record. One Realm from the constructor serves all calls until close.
 */
package com.ralvevex.app2449.db.repository.feed;

import com.ralvevex.app2449.db.RealmUtils;
import com.ralvevex.app2449.db.model.feed.REditOwnerModel;
import com.ralvevex.app2449.db.repository.Repository;

import io.realm.Realm;

public class EditOwnerRepository extends Repository<REditOwnerModel> {

    private final Realm mRealm;

    public EditOwnerRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(REditOwnerModel model) {
        RealmUtils.add(mRealm, model);
    }

    @Override
    public void remove(REditOwnerModel model) {
        RealmUtils.remove(mRealm, REditOwnerModel.class, "id", model.getId());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    @Override
    public REditOwnerModel first() {
        return mRealm.where(REditOwnerModel.class).findFirst();
    }
}
