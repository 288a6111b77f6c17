// Stand-in for Realm's io.realm.RealmResults, written for this project (see Realm.java).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The objects a query found, as a list taken when the query ran (not auto-updating). The delete
 * methods remove objects from the store and from this list; they need an open transaction.
 */
public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    private final Realm mRealm;

    RealmResults(Realm realm, Collection<E> objects) {
        super(objects);
        mRealm = realm;
    }

    public boolean deleteAllFromRealm() {
        boolean hadObjects = !isEmpty();
        for (E object : this) {
            mRealm.deleteObject(object);
        }
        // The list is cleared here, while Realm's live results would empty themselves.
        clear();
        return hadObjects;
    }

    public void deleteFromRealm(int location) {
        mRealm.deleteObject(remove(location));
    }

    public boolean deleteFirstFromRealm() {
        if (isEmpty()) {
            return false;
        }
        deleteFromRealm(0);
        return true;
    }

    public boolean deleteLastFromRealm() {
        if (isEmpty()) {
            return false;
        }
        deleteFromRealm(size() - 1);
        return true;
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    public E last(E defaultValue) {
        return isEmpty() ? defaultValue : get(size() - 1);
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return !mRealm.isClosed();
    }

    public boolean isManaged() {
        return true;
    }
}
