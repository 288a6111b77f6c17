// Stand-in for Google Maps' UiSettings (play-services-maps), written for this project: it keeps
// the switches it is given.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mZoomControlsEnabled;
    private boolean mMapToolbarEnabled = true;
    private boolean mMyLocationButtonEnabled = true;
    private boolean mAllGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return mZoomControlsEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mMapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mMapToolbarEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return mMyLocationButtonEnabled;
    }

    /**
     * One flag here; Google's sets scroll, zoom, tilt and rotate gestures, each with its own
     * getter.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        mAllGesturesEnabled = enabled;
    }

    public boolean isAllGesturesEnabled() {
        return mAllGesturesEnabled;
    }
}
