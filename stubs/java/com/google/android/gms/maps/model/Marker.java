// Stand-in for Google Maps' Marker (play-services-maps), written for this project: a marker kept
// in memory by its GoogleMap.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    private final GoogleMap mMap;
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private String mTitle;
    private String mSnippet;
    private Object mTag;
    private boolean mVisible = true;
    private View mInfoWindow;

    public Marker(GoogleMap map, MarkerOptions options) {
        mMap = map;
        mPosition = options.getPosition();
        mIcon = options.getIcon();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void setSnippet(String snippet) {
        mSnippet = snippet;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    /** Asks the map's info window adapter for this marker's window and keeps it shown. */
    public void showInfoWindow() {
        mInfoWindow = mMap.makeInfoWindow(this);
    }

    public void hideInfoWindow() {
        mInfoWindow = null;
    }

    public boolean isInfoWindowShown() {
        return mInfoWindow != null;
    }

    /** Stand-in only: the view the info window adapter gave when the window was shown. */
    public View getInfoWindowView() {
        return mInfoWindow;
    }

    public void remove() {
        mMap.removeMarker(this);
    }
}
