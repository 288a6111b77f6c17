/*
 * Gson base class that adds an ApplicationType key, always 0, to the JSON of each push-device
 * model extending it.
 */
package com.ralvevex.app2449.model.push;

import com.google.gson.annotations.SerializedName;

class AndroidDeviceType {

    private static final int APP_TYPE_ANDROID = 0;

    @SerializedName("ApplicationType")
    private final int mApplicationType;

    AndroidDeviceType() {
        mApplicationType = APP_TYPE_ANDROID;
    }
}
