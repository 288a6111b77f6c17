// Stand-in for the Baidu map SDK's MarkerOptions (com.baidu.mapapi.map), written for this project.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private BitmapDescriptor mIcon;
    private LatLng mPosition;
    private float mAnchorX = 0.5f;
    private float mAnchorY = 1f;

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        mAnchorX = anchorX;
        mAnchorY = anchorY;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public float getAnchorX() {
        return mAnchorX;
    }

    public float getAnchorY() {
        return mAnchorY;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        // The Marker keeps only icon and position; the anchor, placing the icon in Baidu's SDK, is
        // dropped.
        return new Marker(map, this);
    }
}
