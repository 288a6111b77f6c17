/*
 * Keeps the recent-search data in the default Realm as RRecentlySearchAppModel records. add
 * deletes the first stored record and then converts and inserts the new model, first reads a
 * record back through a fresh RRecentlySearchAppModel, and remove does nothing. The Realm opened
 * in the constructor serves every call until close.
 */
package com.ralvevex.app2449.db.repository.store;

import com.ralvevex.app2449.db.RealmUtils;
import com.ralvevex.app2449.db.model.store.RRecentlySearchAppModel;
import com.ralvevex.app2449.db.repository.Repository;
import com.ralvevex.app2449.model.store.RecentlySearchAppModel;

import io.realm.Realm;

public class RecentlySearchRepository extends Repository<RecentlySearchAppModel> {

    private final Realm mRealm;

    public RecentlySearchRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(RecentlySearchAppModel model) {
        // The old list is deleted before the new one is inserted, so each add replaces rather than
        // appends.
        removeOldSearchList();
        insertNewSearch(model);
    }

    @Override
    public void remove(RecentlySearchAppModel model) {
    }

    @Override
    public RecentlySearchAppModel first() {
        return RealmUtils.first(mRealm, RRecentlySearchAppModel.class, new RRecentlySearchAppModel());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    private void insertNewSearch(RecentlySearchAppModel model) {
        // Conversion and insert happen inside one write transaction and are committed together.
        mRealm.beginTransaction();
        RRecentlySearchAppModel realmModel = (RRecentlySearchAppModel) new RRecentlySearchAppModel().toRealmObject(mRealm, model);
        mRealm.insert(realmModel);
        mRealm.commitTransaction();
    }

    private void removeOldSearchList() {
        RRecentlySearchAppModel realmModel = RealmUtils.first(mRealm, RRecentlySearchAppModel.class);
        RealmUtils.remove(mRealm, realmModel);
    }
}
