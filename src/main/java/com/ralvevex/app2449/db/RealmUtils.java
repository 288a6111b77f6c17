package com.ralvevex.app2449.db;

import com.ralvevex.app2449.db.model.RealmConvertAdapter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared Realm operations of the repositories; each write runs in its own transaction.
 */
public final class RealmUtils {

    private RealmUtils() {
    }

    /**
     * Converts item through the adapter and stores the row.
     */
    public static <T> void add(Realm realm, T item, RealmConvertAdapter<T> adapter) {
        // Realm does not allow nested write transactions, so this must not be called inside one.
        realm.beginTransaction();
        // toRealmObject creates its row inside the transaction just opened.
        realm.insert(adapter.toRealmObject(realm, item));
        realm.commitTransaction();
    }

    public static void add(Realm realm, RealmObject object) {
        realm.beginTransaction();
        realm.insert(object);
        realm.commitTransaction();
    }

    /**
     * The first stored row of the class, or null when there is none.
     */
    public static <R extends RealmObject> R first(Realm realm, Class<R> clazz) {
        return realm.where(clazz).findFirst();
    }

    /**
     * The first stored row of the class converted to its plain model, or null when there is none.
     */
    public static <R extends RealmObject, T> T first(Realm realm, Class<R> clazz, RealmConvertAdapter<T> adapter) {
        R object = first(realm, clazz);
        return object == null ? null : adapter.fromRealm(object);
    }

    /**
     * Deletes a managed row; a null row is ignored.
     */
    public static void remove(Realm realm, RealmObject object) {
        if (object == null) {
            return;
        }
        realm.beginTransaction();
        // The row must be managed by this Realm.
        object.deleteFromRealm();
        realm.commitTransaction();
    }

    /**
     * Deletes every row of the class whose field equals value.
     */
    public static <R extends RealmObject> void remove(Realm realm, Class<R> clazz, String field, String value) {
        realm.beginTransaction();
        // When nothing matches, nothing is deleted and the empty transaction is still committed.
        realm.where(clazz).equalTo(field, value).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public static <R extends RealmObject> void remove(Realm realm, Class<R> clazz, String field, int value) {
        realm.beginTransaction();
        realm.where(clazz).equalTo(field, value).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public static <R extends RealmObject> void removeAll(Realm realm, Class<R> clazz) {
        realm.beginTransaction();
        // Deletes every row of the class, not only rows matching a value.
        realm.delete(clazz);
        realm.commitTransaction();
    }

    /**
     * Adds a row for each item of list to realmList; needs an open write transaction.
     */
    @SuppressWarnings("unchecked")
    public static <R extends RealmObject, T> void fillRealmList(Realm realm, RealmList<R> realmList, List<T> list,
                                                                RealmConvertAdapter<T> adapter) {
        // A null list leaves realmList unchanged.
        if (list == null) {
            return;
        }
        for (T item : list) {
            // The cast is unchecked, so the adapter must create rows of the list's type R.
            realmList.add((R) adapter.toRealmObject(realm, item));
        }
    }

    /**
     * The plain models of the rows in realmList; empty for a null list.
     */
    public static <R extends RealmObject, T> List<T> createListFromRealmList(RealmList<R> realmList,
                                                                             RealmConvertAdapter<T> adapter) {
        // Always a new list, so a null realmList gives an empty one rather than null.
        List<T> list = new ArrayList<>();
        if (realmList != null) {
            for (R object : realmList) {
                list.add(adapter.fromRealm(object));
            }
        }
        return list;
    }
}
