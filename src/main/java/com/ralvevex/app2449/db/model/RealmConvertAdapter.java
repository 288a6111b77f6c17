package com.ralvevex.app2449.db.model;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Converts a plain model to its Realm row and back; implemented by the Realm row class itself.
 */
public interface RealmConvertAdapter<T> {

    /**
     * Creates the managed row for object, or returns null for null; needs an open write
     * transaction.
     */
    RealmObject toRealmObject(Realm realm, T object);

    /**
     * Builds the plain model from a row of this adapter's type, or returns null for null.
     */
    T fromRealm(RealmObject realmObject);
}
