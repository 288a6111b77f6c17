// Stand-in for Realm's io.realm.internal.RealmObjectProxy, written for this project (see
// io/realm/Realm.java). The in-memory store keeps the model objects themselves, so no class
// implements this; the models only test for it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
