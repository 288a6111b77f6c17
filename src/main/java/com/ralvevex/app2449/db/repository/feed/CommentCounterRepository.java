/*
 * Stores comment-counter records in the default Realm, handing the model objects straight to
 * RealmUtils for add and remove and reading back the first record with a plain query. The Realm is
 * opened in the constructor and reused by every method until close releases it.
 */
package com.ralvevex.app2449.db.repository.feed;

import com.ralvevex.app2449.db.RealmUtils;
import com.ralvevex.app2449.db.model.feed.RCommentCounterModel;
import com.ralvevex.app2449.db.repository.Repository;

import io.realm.Realm;

import java.io.IOException;

public class CommentCounterRepository extends Repository<RCommentCounterModel> {

    private final Realm mRealm;

    public CommentCounterRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(RCommentCounterModel model) {
        RealmUtils.add(mRealm, model);
    }

    @Override
    public void remove(RCommentCounterModel model) {
        RealmUtils.remove(mRealm, model);
    }

    @Override
    public RCommentCounterModel first() {
        return mRealm.where(RCommentCounterModel.class).findFirst();
    }

    @Override
    public void close() throws IOException {
        mRealm.close();
    }
}
