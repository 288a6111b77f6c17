// Stand-in for the accessor interface that Realm's annotation processor generates for
// db.model.store.RCoordinates, written for this project (see Realm.java).
package io.realm;

public interface com_ralvevex_app2449_db_model_store_RCoordinatesRealmProxyInterface {
    double realmGet$mLatitude();
    void realmSet$mLatitude(double value);
    double realmGet$mLongitude();
    void realmSet$mLongitude(double value);
}
