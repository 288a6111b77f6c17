/*
 * Persists incoming feed models in the default Realm as RFeedModel records via RealmUtils, which
 * gets a fresh RFeedModel for add and first. remove deletes the record whose "id" field equals
 * model.id(). The constructor's Realm is reused until close.
 */
package com.ralvevex.app2449.db.repository.feed;

import com.ralvevex.app2449.db.RealmUtils;
import com.ralvevex.app2449.db.model.feed.RFeedModel;
import com.ralvevex.app2449.db.repository.Repository;
import com.ralvevex.app2449.model.feed.FeedModel;

import io.realm.Realm;

public class IncomingFeedRepository extends Repository<FeedModel> {

    private final Realm mRealm;

    public IncomingFeedRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(FeedModel model) {
        RealmUtils.add(mRealm, model, new RFeedModel());
    }

    @Override
    public void remove(FeedModel model) {
        RealmUtils.remove(mRealm, RFeedModel.class, "id", model.id());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    @Override
    public FeedModel first() {
        return RealmUtils.first(mRealm, RFeedModel.class, new RFeedModel());
    }
}
