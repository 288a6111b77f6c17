// Stand-in for Fabric (io.fabric.sdk.android), written for this project: the Fabric SDK is not
// served here. with() only records that the kits were started.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static boolean sInitialized;

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        sInitialized = true;
        return new Fabric();
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
