// Stand-in for the Baidu map SDK's BitmapDescriptor (com.baidu.mapapi.map), written for this
// project: it only holds the resource a marker was given.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
