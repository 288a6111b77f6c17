// Stand-in for the accessor interface that Realm's annotation processor generates for
// db.model.store.RRecentlySearchAppModel, written for this project (see Realm.java).
package io.realm;

import com.ralvevex.app2449.db.model.store.RAppModel;

public interface com_ralvevex_app2449_db_model_store_RRecentlySearchAppModelRealmProxyInterface {
    RealmList<RAppModel> realmGet$mSearchModels();
    void realmSet$mSearchModels(RealmList<RAppModel> value);
}
