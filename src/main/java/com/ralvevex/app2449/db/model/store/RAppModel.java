/*
 * Maps an App to a Realm-managed record and back, including its location, which is stored as a
 * separate RCoordinates record. toRealmObject creates a managed record in the given Realm and
 * copies each field across. fromRealm reads those fields into a new, unmanaged App. All field
 * access goes through the realmGet$/realmSet$ accessor pairs that the proxy interface declares.
 */
package com.ralvevex.app2449.db.model.store;

import com.ralvevex.app2449.db.model.RealmConvertAdapter;
import com.ralvevex.app2449.model.store.App;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.com_ralvevex_app2449_db_model_store_RAppModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RAppModel extends RealmObject implements RealmConvertAdapter<App>,
        com_ralvevex_app2449_db_model_store_RAppModelRealmProxyInterface {

    private int mId;

    private String mName;
    private String mImageIconName;
    private String mImageSplashScreenName;
    /**
     * Boxed Boolean, so the stored installed flag can be null as well as true or false.
     */
    private Boolean mIsInstalled;
    private RCoordinates mLocation;

    public RAppModel() {
        // When the instance is a Realm proxy subclass, this binds it to its Realm context before
        // any accessor is used.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmObject toRealmObject(Realm realm, App object) {
        if (object == null) {
            return null;
        }

        // Realm's createObject only works inside an open write transaction, so the caller must
        // begin one on realm before calling this.
        RAppModel realmObject = realm.createObject(RAppModel.class);
        realmObject.realmSet$mId(object.id());
        realmObject.realmSet$mImageIconName(object.iconName());
        realmObject.realmSet$mIsInstalled(object.isInstalled());
        realmObject.realmSet$mName(object.name());
        realmObject.realmSet$mImageSplashScreenName(object.imageSplashScreenName());

        // The location becomes its own managed record, made through a throwaway RCoordinates
        // adapter. If object.location() is null, the adapter returns null and mLocation stays
        // unset.
        RCoordinates rCoordinates = (RCoordinates) new RCoordinates().toRealmObject(realm, object.location());
        realmObject.realmSet$mLocation(rCoordinates);

        return realmObject;
    }

    @Override
    public App fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }

        RAppModel rAppModel = (RAppModel) realmObject;
        App appModel = new App();
        appModel.setId(rAppModel.realmGet$mId());
        appModel.setName(rAppModel.realmGet$mName());
        appModel.setImageIconName(rAppModel.realmGet$mImageIconName());
        appModel.setIsInstalled(rAppModel.realmGet$mIsInstalled());
        appModel.setImageSplashScreenName(rAppModel.realmGet$mImageSplashScreenName());

        RCoordinates coordinates = rAppModel.realmGet$mLocation();
        // A record saved from an App with no location has a null link here, so the App's location
        // is left at its default.
        if (coordinates != null) {
            // The record is passed to its own fromRealm because the adapter method takes the
            // record to read as an argument.
            appModel.setLocation(coordinates.fromRealm(coordinates));
        }

        return appModel;
    }

    @Override
    public int realmGet$mId() {
        return mId;
    }

    @Override
    public void realmSet$mId(int id) {
        mId = id;
    }

    @Override
    public String realmGet$mImageIconName() {
        return mImageIconName;
    }

    @Override
    public void realmSet$mImageIconName(String imageIconName) {
        mImageIconName = imageIconName;
    }

    @Override
    public Boolean realmGet$mIsInstalled() {
        return mIsInstalled;
    }

    @Override
    public void realmSet$mIsInstalled(Boolean isInstalled) {
        mIsInstalled = isInstalled;
    }

    @Override
    public String realmGet$mName() {
        return mName;
    }

    @Override
    public void realmSet$mName(String name) {
        mName = name;
    }

    @Override
    public String realmGet$mImageSplashScreenName() {
        return mImageSplashScreenName;
    }

    @Override
    public void realmSet$mImageSplashScreenName(String imageSplashScreenName) {
        mImageSplashScreenName = imageSplashScreenName;
    }

    @Override
    public RCoordinates realmGet$mLocation() {
        return mLocation;
    }

    @Override
    public void realmSet$mLocation(RCoordinates location) {
        mLocation = location;
    }
}
