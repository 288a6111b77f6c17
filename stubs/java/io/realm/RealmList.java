// Stand-in for Realm's io.realm.RealmList, written for this project (see Realm.java).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A plain list; it counts as managed once its owner is stored. Deleting a stored object removes it
 * from every stored list.
 */
public class RealmList<E> extends ArrayList<E> {

    transient boolean mManaged;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    public boolean isManaged() {
        return mManaged;
    }

    /**
     * Always true here, even after the Realm closes.
     */
    public boolean isValid() {
        return true;
    }
}
