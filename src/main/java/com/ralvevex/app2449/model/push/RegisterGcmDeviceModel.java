/*
 * Immutable Gson payload registering a device for GCM push, sent as Token and
 * UniqueDeviceIdentifier plus the inherited ApplicationType of 0.
 */
package com.ralvevex.app2449.model.push;

import com.google.gson.annotations.SerializedName;

public class RegisterGcmDeviceModel extends AndroidDeviceType {

    @SerializedName("Token")
    private final String mGcmToken;

    @SerializedName("UniqueDeviceIdentifier")
    private final String mUniqueDeviceIdentifier;

    /**
     * The implicit super() call runs AndroidDeviceType() first, which sets the application type
     * before these two fields.
     */
    public RegisterGcmDeviceModel(String token, String uniqueDeviceIdentifier) {
        mGcmToken = token;
        mUniqueDeviceIdentifier = uniqueDeviceIdentifier;
    }

    @Override
    public String toString() {
        return RegisterGcmDeviceModel.class.getSimpleName()
                + ", gcmToken<" + mGcmToken + ">"
                + ", uniqueDeviceIdentifier<" + mUniqueDeviceIdentifier + ">";
    }
}
