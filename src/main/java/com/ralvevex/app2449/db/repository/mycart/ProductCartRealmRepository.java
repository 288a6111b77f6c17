/*
 * Keeps product-cart data in the default Realm as RProductCartStorageModel records. add deletes
 * the first stored record and then converts and inserts the new model, first reads a record back
 * through a fresh RProductCartStorageModel, and remove does nothing. The Realm opened in the
 * constructor serves every call until close.
 */
package com.ralvevex.app2449.db.repository.mycart;

import com.ralvevex.app2449.db.RealmUtils;
import com.ralvevex.app2449.db.model.mycart.newcart.RProductCartStorageModel;
import com.ralvevex.app2449.db.repository.Repository;
import com.ralvevex.app2449.model.shop.productdetails.ProductCartStorageModel;

import io.realm.Realm;

public class ProductCartRealmRepository extends Repository<ProductCartStorageModel> {

    private final Realm mRealm;

    public ProductCartRealmRepository() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void add(ProductCartStorageModel model) {
        // Deletion comes before insertion, so add replaces the earlier record instead of adding a
        // second one.
        removeOldCartStorage();
        insertNewCartStorage(model);
    }

    @Override
    public void remove(ProductCartStorageModel model) {
    }

    @Override
    public ProductCartStorageModel first() {
        return RealmUtils.first(mRealm, RProductCartStorageModel.class, new RProductCartStorageModel());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    private void insertNewCartStorage(ProductCartStorageModel cartStorageModel) {
        // Conversion and insert share one transaction, committed together; beginTransaction throws
        // if this Realm is already inside a write transaction.
        mRealm.beginTransaction();
        RProductCartStorageModel realmCartStorageModel = (RProductCartStorageModel) new RProductCartStorageModel().toRealmObject(mRealm, cartStorageModel);
        mRealm.insert(realmCartStorageModel);
        mRealm.commitTransaction();
    }

    private void removeOldCartStorage() {
        RProductCartStorageModel cartStorageModel = RealmUtils.first(mRealm, RProductCartStorageModel.class);
        RealmUtils.remove(mRealm, cartStorageModel);
    }
}
