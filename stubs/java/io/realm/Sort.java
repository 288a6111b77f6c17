// Stand-in for Realm's io.realm.Sort, written for this project (see Realm.java).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
