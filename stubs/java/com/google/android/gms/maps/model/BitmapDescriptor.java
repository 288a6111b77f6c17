// Stand-in for Google Maps' BitmapDescriptor (play-services-maps), written for this project: it
// only holds the bitmap or resource a marker was given.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap mBitmap;
    private final int mResourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        mBitmap = bitmap;
        mResourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
