/*
 * Drives the nearby-apps map and keeps its markers in step with the fragment's card list.
 * loadLocations gets the app list from App.createMockedList, places a default marker for each app,
 * highlights the first app and moves the camera to it, then hands the same list to the view.
 * mLocationMarkers maps each App to its default overlay, and mActiveLocation holds the one app
 * drawn with the selected marker, so a selection swaps the marker styles. Marker taps find the
 * tapped app and scroll the card strip to it, while card scrolls come back through
 * updateSelectedApp. Install clicks send an install or uninstall request and flip the app's flag
 * on success.
 */
package com.ralvevex.app2449.fragment.store.nearby;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.about.Coordinates;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.util.MyLocationHelper;
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app2449.util.permission.PermissionHelper;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class NearbyAppsPresenter extends NearbyAppsContract.Presenter implements MyLocationHelper.MyLocationListener, BaiduMap.OnMarkerClickListener {

    /**
     * Every camera move uses this zoom level.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 18f;

    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final NearbyAppsContract.View mView;
    private final Context mContext;
    private final RequestManager mRequestManager;
    private final ImageDownloader mImageDownloader;

    /**
     * The highlighted app and its selected-style overlay. It is null until loadLocations first
     * selects an app.
     */
    private ActiveLocation mActiveLocation;
    private BaiduMap mMap;
    private Coordinates mMyLocation;
    private PermissionHelper mPermissionHelper;
    /**
     * LinkedHashMap keeps insertion order. Keys are added in the same order as the list given to
     * the view, so a key's index is also its card position, which updateCardSelectedItem relies
     * on.
     */
    private Map<App, Overlay> mLocationMarkers = new LinkedHashMap<>();

    public NearbyAppsPresenter(NearbyAppsContract.View view, Context context, BaiduMap map,
                               BaseContract baseContract) {
        mView = view;
        mContext = context;
        mMap = map;
        mRequestManager = baseContract.getRequestManager();
        mImageDownloader = baseContract.getImageDownloader();
        // Registers this presenter as the map's marker-click listener, so onMarkerClick receives
        // taps from the start.
        initMap();
    }

    private void initMap() {
        Timber.d("initMap");
        mMap.setOnMarkerClickListener(this);
        mMap.getUiSettings().setCompassEnabled(false);
    }

    private void moveToLocation(LatLng location) {
        MapStatus mapStatus = new MapStatus.Builder()
                .target(location)
                .zoom(DEFAULT_ZOOM_LEVEL)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        // Animates the camera to the point rather than jumping there.
        mMap.animateMapStatus(mapStatusUpdate);
    }

    @Override
    void attemptRequestLocation(Fragment fragment) {
        Timber.d("attemptRequestLocation");
        // Shows the root view and then loads the apps straight away.
        mView.showRootView();
        loadLocations();
    }

    @Override
    void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult");
        // The result is forwarded only when a permission helper exists; otherwise it is dropped.
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void loadLocations() {
        Timber.d("loadLocations");
        List<App> locations = App.createMockedList();
        // Every default marker is placed first, then the first app is highlighted.
        // locations.get(0) requires at least one app, and an empty list would throw
        // IndexOutOfBoundsException.
        addDefaultMarkersToMap(locations);
        addSelectedMarkerToMap(locations.get(0));
        mView.updateAppsList(locations);
    }

    /**
     * An App that is already a key gets its overlay entry replaced by the new one.
     */
    private void addDefaultMarkersToMap(List<App> locations) {
        for (App location : locations) {
            mLocationMarkers.put(
                    location,
                    addLocationMarker(location.location())
            );
        }
    }

    private void addSelectedMarkerToMap(App location) {
        setActiveLocation(location);
        moveToLocation(new LatLng(location.location().latitude(), location.location().longitude()));
    }

    private void requestMyLocation() {
        MyLocationHelper.requestMyLocation(mContext, this);
    }

    @Override
    public void onLocationReceived(double longitude, double latitude) {
        Timber.d("onLocationReceived");
        // The callback delivers longitude first, while Coordinates takes latitude first, hence the
        // swapped order.
        mMyLocation = new Coordinates(latitude, longitude);
        loadLocations();
    }

    @Override
    public void onLocationReceivedError() {
    }

    private Overlay addLocationMarker(Coordinates location) {
        return mMap.addOverlay(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_store_map_default_marker))
                .position(new LatLng(location.latitude(), location.longitude()))
                .anchor(0.5f, 0f));
    }

    private Overlay addLocationSelectedMarker(LatLng location) {
        return mMap.addOverlay(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_store_map_selected_marker))
                .position(location)
                .anchor(0.5f, 0f));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Timber.d("onMarkerClick");
        // Only overlays tracked as default markers react, so tapping the highlighted marker
        // changes nothing. Returning true marks the click as handled.
        if (mLocationMarkers.containsValue(marker)) {
            setActiveLocation(marker);
        }
        return true;
    }

    /**
     * Finds the app whose default overlay was tapped, highlights it, scrolls the card strip to it,
     * and then removes the tapped overlay. The loop stops at the first match.
     */
    private void setActiveLocation(Overlay marker) {
        Timber.d("setActiveLocation");
        for (Map.Entry<App, Overlay> entry : mLocationMarkers.entrySet()) {
            if (entry.getValue() == marker) {

                setActiveLocation(entry.getKey());
                updateCardSelectedItem(entry.getKey());
                marker.remove();
                break;
            }
        }
    }

    private void setActiveLocation(App location) {
        Timber.d("setActiveLocation");
        // The previous highlight is turned back into a default marker before the new selected
        // marker is added, so only one highlighted marker is left.
        makeActiveMarkerNormal();
        ActiveLocation activeLocation = new ActiveLocation();
        activeLocation.mApp = location;
        activeLocation.mMarker = addLocationSelectedMarker(
                new LatLng(location.location().latitude(), location.location().longitude()));
        mActiveLocation = activeLocation;
    }

    private void updateCardSelectedItem(App location) {
        // The keys are copied into a list so they can be read by index. Matching uses id(). For
        // example, tapping the third app's marker finds it at i = 2, and the strip moves to card
        // 2.
        List<App> locationMarkersKeys = new ArrayList<>(mLocationMarkers.keySet());
        for (int i = 0; i < mLocationMarkers.keySet().size(); i++) {
            if (location.id() == locationMarkersKeys.get(i).id()) {
                mView.moveRecyclerToPosition(i);
                break;
            }
        }
    }

    @Override
    void onInstallClick(App app) {
        if (app.isInstalled()) {
            unInstallApp(app);
        } else {
            installApp(app);
        }
    }

    private void installApp(final App app) {
        Timber.d("installApp");
        // The device identifier is sent with the app id. addSubscription hands the request to
        // BasePresenter.
        String uniqueId = UniqueDeviceIdentifierProvider.get(mContext);
        addSubscription(mRequestManager.installApp(uniqueId, app.id(), false,
                new ResponseSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Timber.d("installApp, onSuccess");
                        // The flag flips only on success. On error the app's state is left as it
                        // was and a toast is shown.
                        updateCurrentCard(app, true);
                    }

                    @Override
                    public void onError(RetrofitException error,
                                        Integer httpCode, String errorMessage) {
                        Timber.e("installApp, onError");
                        mView.showNoNetworkToast();
                    }
                }));
    }

    private void unInstallApp(final App app) {
        Timber.d("unInstallApp");
        String uniqueId = UniqueDeviceIdentifierProvider.get(mContext);
        addSubscription(mRequestManager.unInstallApp(uniqueId, app.id(),
                new ResponseSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Timber.d("unInstallApp, onSuccess");
                        updateCurrentCard(app, false);
                    }

                    @Override
                    public void onError(RetrofitException error,
                                        Integer httpCode, String errorMessage) {
                        Timber.e("unInstallApp, onError");
                        mView.showNoNetworkToast();
                    }
                }));
    }

    private void updateCurrentCard(App application, boolean installed) {
        for (Map.Entry<App, Overlay> entry : mLocationMarkers.entrySet()) {
            // Uses reference comparison, so only the same App instance held as a key matches, not
            // an equal copy.
            if (entry.getKey() == application) {
                entry.getKey().setIsInstalled(installed);
                mView.updateCurrentCard();
                break;
            }
        }
    }

    /**
     * Removes the highlighted overlay and gives the app a fresh default marker. put returns the
     * overlay it replaced, which is removed so the app keeps a single default marker.
     */
    private void makeActiveMarkerNormal() {
        if (mActiveLocation != null) {
            mActiveLocation.mMarker.remove();
            Overlay previousMarker = mLocationMarkers.put(
                    mActiveLocation.mApp,
                    addLocationMarker(mActiveLocation.mApp.location())
            );
            if (previousMarker != null) {
                previousMarker.remove();
            }
        }
    }

    @Override
    public ImageDownloader getImageDownloader() {
        return mImageDownloader;
    }

    @Override
    void updateSelectedApp(App app) {
        // Called when the card strip settles on a card; it highlights that app and centres the map
        // on it.
        addSelectedMarkerToMap(app);
    }

    /**
     * Pairs the selected app with the overlay drawn for it, so the overlay can be removed when the
     * selection moves.
     */
    private class ActiveLocation {
        private App mApp;
        private Overlay mMarker;
    }

}
