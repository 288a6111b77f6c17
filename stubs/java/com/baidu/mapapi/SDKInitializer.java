// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi), written for this project:
// the SDK is not served here and has no renderer on a test host.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean sInitialized;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
