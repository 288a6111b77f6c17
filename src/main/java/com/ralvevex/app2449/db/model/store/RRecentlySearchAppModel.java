/*
 * Stores a list of recently searched apps as one Realm record that holds a list of RAppModel
 * records. Conversion in both directions hands the list to RealmUtils together with a fresh
 * RAppModel, which implements RealmConvertAdapter for App and so serves as the element converter.
 */
package com.ralvevex.app2449.db.model.store;

import com.ralvevex.app2449.db.RealmUtils;
import com.ralvevex.app2449.db.model.RealmConvertAdapter;
import com.ralvevex.app2449.model.store.RecentlySearchAppModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_ralvevex_app2449_db_model_store_RRecentlySearchAppModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RRecentlySearchAppModel extends RealmObject implements RealmConvertAdapter<RecentlySearchAppModel>,
        com_ralvevex_app2449_db_model_store_RRecentlySearchAppModelRealmProxyInterface {

    /**
     * Only one field is persisted. Once the record is managed, this list is backed by the record
     * itself.
     */
    private RealmList<RAppModel> mSearchModels;

    public RRecentlySearchAppModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmObject toRealmObject(Realm realm, RecentlySearchAppModel object) {
        if (object == null ) {
            return null;
        }

        RRecentlySearchAppModel realmObject = realm.createObject(RRecentlySearchAppModel.class);
        // The list is read from the newly created managed record, so the elements are filled into
        // the stored list and not into a detached copy. This requires an open write transaction,
        // as createObject does.
        RealmUtils.fillRealmList(realm, realmObject.realmGet$mSearchModels(), object.getRecentlySearches(), new RAppModel());
        return realmObject;
    }

    @Override
    public RecentlySearchAppModel fromRealm(RealmObject realmObject) {

        if (realmObject == null) {
            return null;
        }

        RRecentlySearchAppModel recentlySearchAppModel = (RRecentlySearchAppModel) realmObject;
        RecentlySearchAppModel appModel = new RecentlySearchAppModel();
        // Copies the stored list into a plain list of App values, so the returned model keeps no
        // link to Realm.
        appModel.setRecentlySearches(RealmUtils.createListFromRealmList
                (recentlySearchAppModel.realmGet$mSearchModels(), new RAppModel()));
        return appModel;
    }

    @Override
    public RealmList<RAppModel> realmGet$mSearchModels() {
        return mSearchModels;
    }

    @Override
    public void realmSet$mSearchModels(RealmList<RAppModel> searchModels) {
        mSearchModels = searchModels;
    }
}
