/*
 * Realm row that keeps a whole CartStorageModel as one Gson JSON string. toRealmObject serializes
 * the model into a new row inside the caller's write transaction, and fromRealm deserializes it
 * back.
 */
package com.ralvevex.app2449.db.model.mycart;

import com.ralvevex.app2449.db.model.RealmConvertAdapter;
import com.ralvevex.app2449.model.shop.CartStorageModel;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * The saved shopping cart, kept as JSON in one row.
 */
public class RCartStorageModel extends RealmObject implements RealmConvertAdapter<CartStorageModel> {

    private String json;

    @Override
    public RealmObject toRealmObject(Realm realm, CartStorageModel object) {
        if (object == null) {
            return null;
        }

        RCartStorageModel realmObject = realm.createObject(RCartStorageModel.class);
        realmObject.json = new Gson().toJson(object);
        return realmObject;
    }

    @Override
    public CartStorageModel fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }
        // Each call builds a new model from the JSON, so changes to it are not stored until it is
        // written again.
        return new Gson().fromJson(((RCartStorageModel) realmObject).json, CartStorageModel.class);
    }
}
