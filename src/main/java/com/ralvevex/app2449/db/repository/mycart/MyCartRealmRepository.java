/*
 * Keeps cart data in the default Realm as RCartStorageModel records. add deletes the first stored
 * record and then converts and inserts the new model, first reads a record back through a fresh
 * RCartStorageModel, and remove does nothing. The Realm opened in the constructor serves every
 * call until close.
 */
package com.ralvevex.app2449.db.repository.mycart;

import com.ralvevex.app2449.db.RealmUtils;
import com.ralvevex.app2449.db.model.mycart.RCartStorageModel;
import com.ralvevex.app2449.db.repository.Repository;
import com.ralvevex.app2449.model.shop.CartStorageModel;

import io.realm.Realm;

public class MyCartRealmRepository extends Repository<CartStorageModel> {

    private final Realm mRealm;

    public MyCartRealmRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(CartStorageModel model) {
        // Deletion comes before insertion, so add replaces the earlier cart instead of storing a
        // second one.
        removeOldCartStorage();
        insertNewCartStorage(model);
    }

    /**
     * Does nothing; stored carts are deleted only as part of add.
     */
    @Override
    public void remove(CartStorageModel model) {
    }

    @Override
    public CartStorageModel first() {
        return RealmUtils.first(mRealm, RCartStorageModel.class, new RCartStorageModel());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    private void insertNewCartStorage(CartStorageModel cartStorageModel) {
        mRealm.beginTransaction();
        RCartStorageModel realmCartStorageModel = (RCartStorageModel) new RCartStorageModel().toRealmObject(mRealm, cartStorageModel);
        mRealm.insert(realmCartStorageModel);
        mRealm.commitTransaction();
    }

    private void removeOldCartStorage() {
        RCartStorageModel cartStorageModel = RealmUtils.first(mRealm, RCartStorageModel.class);
        RealmUtils.remove(mRealm, cartStorageModel);
    }
}
