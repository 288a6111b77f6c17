// Stand-in for Realm's io.realm.RealmModel, written for this project (see Realm.java).
package io.realm;

/**
 * Marker for classes that the in-memory Realm stand-in stores.
 */
public interface RealmModel {
}
