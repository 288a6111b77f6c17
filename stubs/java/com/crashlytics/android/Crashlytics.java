// Stand-in for Crashlytics (com.crashlytics.sdk.android), written for this project: the SDK is not
// served here and there is no crash service. Reports go to the log only.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
