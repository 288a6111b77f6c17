/*
 * A query criterion that runs against a given Realm and yields matching results of type T.
 */
package com.ralvevex.app2449.db.specification;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

public interface RealmSpecification<T extends RealmObject> extends Specification {
    RealmResults<T> toRealmResults(Realm realm);
}
