/*
 * Persists edit-feed models in the default Realm through RealmUtils, which receives a fresh
 * REditFeedModel alongside the model on add and on first. remove deletes by matching model.id()
 * against the "id" field. The Realm opened at construction serves all calls until close.
 */
package com.ralvevex.app2449.db.repository.feed;

import com.ralvevex.app2449.db.RealmUtils;
import com.ralvevex.app2449.db.model.feed.REditFeedModel;
import com.ralvevex.app2449.db.repository.Repository;
import com.ralvevex.app2449.model.feed.EditFeedModel;

import io.realm.Realm;

public class EditFeedRepository extends Repository<EditFeedModel> {

    private final Realm mRealm;

    public EditFeedRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(EditFeedModel model) {
        RealmUtils.add(mRealm, model, new REditFeedModel());
    }

    @Override
    public void remove(EditFeedModel model) {
        RealmUtils.remove(mRealm, REditFeedModel.class, "id", model.id());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    @Override
    public EditFeedModel first() {
        return RealmUtils.first(mRealm, REditFeedModel.class, new REditFeedModel());
    }
}
