// Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map), written for this project: an
// overlay kept in memory by its BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {

    private final BaiduMap mMap;

    Overlay(BaiduMap map) {
        mMap = map;
    }

    public void remove() {
        mMap.removeOverlay(this);
    }

    public boolean isRemoved() {
        return !mMap.getOverlays().contains(this);
    }
}
