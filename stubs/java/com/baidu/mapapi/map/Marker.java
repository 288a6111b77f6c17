// Stand-in for the Baidu map SDK's Marker (com.baidu.mapapi.map), written for this project.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    private final BitmapDescriptor mIcon;
    private LatLng mPosition;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map);
        mIcon = options.getIcon();
        mPosition = options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }
}
