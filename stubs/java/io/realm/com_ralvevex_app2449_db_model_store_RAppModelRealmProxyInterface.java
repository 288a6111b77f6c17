// Stand-in for the accessor interface that Realm's annotation processor generates for
// db.model.store.RAppModel, written for this project (see Realm.java).
package io.realm;

import com.ralvevex.app2449.db.model.store.RCoordinates;

public interface com_ralvevex_app2449_db_model_store_RAppModelRealmProxyInterface {
    int realmGet$mId();
    void realmSet$mId(int value);
    String realmGet$mName();
    void realmSet$mName(String value);
    String realmGet$mImageIconName();
    void realmSet$mImageIconName(String value);
    String realmGet$mImageSplashScreenName();
    void realmSet$mImageSplashScreenName(String value);
    Boolean realmGet$mIsInstalled();
    void realmSet$mIsInstalled(Boolean value);
    RCoordinates realmGet$mLocation();
    void realmSet$mLocation(RCoordinates value);
}
