/*
 * Checks that Google Play services can be used on the device and, only if they can, starts the
 * registration intent service that fetches and uploads the push token. When Play services are
 * unavailable, the user sees a resolution dialog if the error is resolvable; otherwise the
 * activity is closed.
 */
package com.ralvevex.app2449.push.gcm;

import android.app.Activity;
import android.content.Intent;

import com.ralvevex.app2449.push.PushServiceStarter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GcmPushServiceStarter extends PushServiceStarter {

    /**
     * Request code passed to the Play services error dialog, so its result returns to the activity
     * under this code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Override
    public void start(Activity activity) {
        if (checkPlayServices(activity)) {
            Intent intent = new Intent(activity, GcmRegistrationIntentService.class);
            activity.startService(intent);
        }
    }

    // Shows a resolution dialog or finishes the activity when Play Services are unavailable.
    private static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                activity.finish();
            }
            return false;
        }
        return true;
    }
}
