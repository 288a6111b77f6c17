// Stand-in for Google Maps' MapsInitializer (play-services-maps), written for this project.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /** Nothing to set up; answers ConnectionResult.SUCCESS (0). */
    public static int initialize(Context context) {
        return 0;
    }
}
