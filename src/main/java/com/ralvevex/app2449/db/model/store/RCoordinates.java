/*
 * Converts a Coordinates value to and from a Realm record that holds latitude and longitude as
 * doubles. toRealmObject creates a managed record and copies both values into it. fromRealm builds
 * a new Coordinates from a record. RAppModel uses this class to store an app's location.
 */
package com.ralvevex.app2449.db.model.store;

import com.ralvevex.app2449.db.model.RealmConvertAdapter;
import com.ralvevex.app2449.model.about.Coordinates;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.com_ralvevex_app2449_db_model_store_RCoordinatesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RCoordinates extends RealmObject implements RealmConvertAdapter<Coordinates>,
        com_ralvevex_app2449_db_model_store_RCoordinatesRealmProxyInterface {

    /**
     * Primitive doubles, so a record that was never set reads back as 0.0, not null.
     */
    private double mLatitude;
    private double mLongitude;

    public RCoordinates() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmObject toRealmObject(Realm realm, Coordinates object) {
        if (object == null) {
            return null;
        }

        // Needs an open write transaction. The new record is not linked to any parent, so the
        // caller must attach it, as RAppModel does with mLocation.
        RCoordinates realmObject = realm.createObject(RCoordinates.class);
        realmObject.realmSet$mLatitude(object.latitude());
        realmObject.realmSet$mLongitude(object.longitude());

        return realmObject;
    }

    @Override
    public Coordinates fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }
        // Any other RealmObject subtype passed in fails this cast with a ClassCastException.
        RCoordinates coordinates = (RCoordinates) realmObject;
        Coordinates location = new Coordinates();
        location.setLatitude(coordinates.realmGet$mLatitude());
        location.setLongitude(coordinates.realmGet$mLongitude());

        return location;
    }

    @Override
    public double realmGet$mLatitude() {
        return mLatitude;
    }

    @Override
    public void realmSet$mLatitude(double latitude) {
        mLatitude = latitude;
    }

    @Override
    public double realmGet$mLongitude() {
        return mLongitude;
    }

    @Override
    public void realmSet$mLongitude(double longitude) {
        mLongitude = longitude;
    }
}
