// Stand-in for GCM's GoogleCloudMessaging (play-services-gcm), written for this project: GCM of
// the support-library era is not served here and there is no push service.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {
    }
}
