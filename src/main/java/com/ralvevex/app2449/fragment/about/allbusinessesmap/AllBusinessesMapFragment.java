/*
 * Shows each business location as a pin on a Google map, with a custom info window per pin that
 * opens that business's about screen when tapped. On view creation a presenter is built and asked
 * for all locations. Its success callback stores the list and only then attaches or reuses a child
 * map fragment and asks it for the map. When the map is ready, the camera moves to the first
 * available location and one marker is added per location, each recorded in a marker-to-business
 * map that the info-window and click handlers read back. An error shows a toast instead, and no
 * map is set up.
 */
package com.ralvevex.app2449.fragment.about.allbusinessesmap;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.about.AppDetailsOnMapModel;
import com.ralvevex.app2449.model.about.Coordinates;
import com.ralvevex.app2449.util.BitmapUtils;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.util.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class AllBusinessesMapFragment extends BaseFragment implements AllBusinessesMapContract.View {

    public static final String TAG = "AllBusinessesMapFragment";
    /**
     * Tag under which the child map fragment is added, so initMap can find and reuse an existing
     * one instead of adding a second.
     */
    private static final String BUSINESSES_MAP_TAG = "BUSINESSES_MAP_TAG";
    /**
     * Zoom applied with the first camera move in onMapReady.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 10f;

    private MenuController mMenuController;
    private AllBusinessesMapContract.Presenter mPresenter;
    /**
     * Set only by the success callback before initMap runs, so it is in place by the time
     * onMapReady reads it.
     */
    private List<AppDetailsOnMapModel> mAppDetailsOnMapModel;
    private GoogleMap mMap;
    /**
     * Each added marker mapped to its business and the address of the location it marks; one
     * business with three locations gives three entries sharing the same model.
     */
    private final Map<Marker, Pair<AppDetailsOnMapModel, String>> mMarkers = new HashMap<>();

    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    public static AllBusinessesMapFragment newInstance() {
        AllBusinessesMapFragment fragment = new AllBusinessesMapFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_all_businesses_map, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(mMenuController, mToolbar, mStatusBar);
        mPresenter = new AllBusinessesMapPresenter(this, mMenuController);
        mPresenter.requestGetAllBusinessesLocation();
    }

    private void initMap() {
        Timber.d("initMap");
        // The response can arrive after the fragment has left its activity; in that case no child
        // map is set up.
        if (isAdded()) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            SupportMapFragment mapFragment =
                    (SupportMapFragment) childFragmentManager.findFragmentByTag(BUSINESSES_MAP_TAG);

            // Absent on first load; when it is already in the child manager under the tag, it is
            // reused rather than added again.
            if (mapFragment == null) {
                mapFragment = new SupportMapFragment();
                FragmentTransaction childFragmentTransaction = childFragmentManager.beginTransaction();
                childFragmentTransaction.add(R.id.map, mapFragment, BUSINESSES_MAP_TAG);
                childFragmentTransaction.commit();
                // Runs the add at once, so the new map fragment is in the manager before the map
                // is requested from it.
                childFragmentManager.executePendingTransactions();
            }
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("All businesses");
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Timber.d("onMapReady");
        mMap = googleMap;
        mMap.setInfoWindowAdapter(this);
        mMap.setOnInfoWindowClickListener(this);

        // Null when the list is null or empty or no business has a location; then the camera stays
        // put and no markers are added, which also keeps the loop below from reading a null list.
        LatLng pisaHeadOffice = getCameraPosition();
        if (pisaHeadOffice != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pisaHeadOffice, DEFAULT_ZOOM_LEVEL));
            for (AppDetailsOnMapModel model : mAppDetailsOnMapModel) {
                for (Location location : model.locations()) {
                    LatLng latLng = new LatLng(location.coordinates().latitude(), location.coordinates().longitude());
                    MarkerOptions markerOptions = new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapUtils.bitmapDescriptorFromVector(getContext(), R.drawable.ic_about_us_map_pin));
                    Marker marker = mMap.addMarker(markerOptions);
                    // Recorded so getInfoWindow and onInfoWindowClick can look up which business
                    // and address a tapped marker belongs to.
                    mMarkers.put(marker, new Pair<>(model, location.address()));
                }
            }
        }
    }

    /**
     * Returns the first location of the first business whose location list is not empty, skipping
     * businesses with none; e.g. with businesses [A: no locations, B: (45.0, 9.0), (45.5, 9.5)]
     * the result is (45.0, 9.0).
     */
    private LatLng getCameraPosition() {
        LatLng pisaHeadOffice = null;
        if (!Utils.isEmpty(mAppDetailsOnMapModel)) {
            for (AppDetailsOnMapModel model : mAppDetailsOnMapModel) {
                List<Location> locations = model.locations();
                if (!Utils.isEmpty(locations)) {
                    Coordinates coordinates = locations.get(0).coordinates();
                    pisaHeadOffice = new LatLng(coordinates.latitude(), coordinates.longitude());
                    break;
                }
            }
        }
        return pisaHeadOffice;
    }

    @Override
    public void onRequestAllBusinessesLocationSuccess(List<AppDetailsOnMapModel> model) {
        Timber.d("onRequestAllBusinessesLocationSuccess");
        mAppDetailsOnMapModel = model;
        initMap();
    }

    @Override
    public void onRequestAllBusinessesLocationError(Integer errorCode, String errorMessage) {
        Timber.e("onRequestAllBusinessesLocationError");
        ErrorHelper.showToast(getContext(), errorCode, errorMessage);
    }

    @Nullable
    @Override
    public View getInfoContents(Marker marker) {
        // Only called when getInfoWindow returns null; returning null here too lets the map draw
        // its default window.
        return null;
    }

    @Nullable
    @Override
    public View getInfoWindow(Marker marker) {
        // A marker missing from mMarkers gets no custom window.
        Pair<AppDetailsOnMapModel, String> modelPair = mMarkers.get(marker);
        if (modelPair != null) {
            // Inflated fresh on each call with no parent; it shows the business name and the
            // address of this one location.
            View infoWindow = getActivity().getLayoutInflater().inflate(R.layout.item_business_info_window, null);
            TextView name = infoWindow.findViewById(R.id.name);
            name.setText(modelPair.first.name());
            TextView address = infoWindow.findViewById(R.id.address);
            address.setText(modelPair.second);
            return infoWindow;
        } else {
            return null;
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Pair<AppDetailsOnMapModel, String> modelPair = mMarkers.get(marker);
        if (modelPair != null) {
            // Opens the about screen of the business the tapped pin belongs to, by its id.
            mMenuController.getNavigationController().goSomeBusinessAbout(modelPair.first.id(), null);
        }
    }
}
