/*
 * Realm row that holds a ProductCartStorageModel as a single Gson JSON string. It is written into
 * a new row within the caller's write transaction and parsed back into a fresh model on read.
 */
package com.ralvevex.app2449.db.model.mycart.newcart;

import com.ralvevex.app2449.db.model.RealmConvertAdapter;
import com.ralvevex.app2449.model.shop.productdetails.ProductCartStorageModel;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * The saved product cart, kept as JSON in one row.
 */
public class RProductCartStorageModel extends RealmObject implements RealmConvertAdapter<ProductCartStorageModel> {

    private String json;

    @Override
    public RealmObject toRealmObject(Realm realm, ProductCartStorageModel object) {
        if (object == null) {
            return null;
        }

        // createObject adds a new row on each call and does not replace an existing one.
        RProductCartStorageModel realmObject = realm.createObject(RProductCartStorageModel.class);
        realmObject.json = new Gson().toJson(object);
        return realmObject;
    }

    @Override
    public ProductCartStorageModel fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }
        return new Gson().fromJson(((RProductCartStorageModel) realmObject).json, ProductCartStorageModel.class);
    }
}
