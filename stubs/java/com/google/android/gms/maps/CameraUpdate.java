// Stand-in for Google Maps' CameraUpdate (play-services-maps), written for this project: a new
// target and/or zoom (null and NaN mean "unchanged").
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng mTarget;
    private final float mZoom;

    CameraUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition applyTo(CameraPosition position) {
        return new CameraPosition(mTarget != null ? mTarget : position.target,
                Float.isNaN(mZoom) ? position.zoom : mZoom);
    }
}
