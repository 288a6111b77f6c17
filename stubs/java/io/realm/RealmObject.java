// Stand-in for Realm's io.realm.RealmObject, written for this project (see Realm.java).
package io.realm;

/**
 * Base class of the stored models. An object is managed once the in-memory Realm took it in, and
 * stops being valid once deleted.
 */
public abstract class RealmObject implements RealmModel {

    transient Realm mRealm;
    transient boolean mDeleted;

    public final void deleteFromRealm() {
        if (mRealm == null) {
            throw new IllegalArgumentException("This object is not managed by Realm, so it cannot be deleted.");
        }
        mRealm.deleteObject(this);
    }

    public final boolean isManaged() {
        return mRealm != null;
    }

    /**
     * Ignores a closed Realm here, while in Realm isValid turns false once it closes.
     */
    public final boolean isValid() {
        return !mDeleted;
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("This object is not managed by Realm, so it cannot be deleted.");
        }
        ((RealmObject) object).deleteFromRealm();
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject ? ((RealmObject) object).isManaged() : Realm.isStored(object);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }
}
