/*
 * Immutable Gson payload for unregistering a device, carrying only UniqueDeviceIdentifier plus the
 * inherited ApplicationType of 0.
 */
package com.ralvevex.app2449.model.push;

import com.google.gson.annotations.SerializedName;

public class UnregisterDeviceModel extends AndroidDeviceType {

    @SerializedName("UniqueDeviceIdentifier")
    private final String mUniqueDeviceIdentifier;

    /**
     * A null identifier is kept as given; by default Gson leaves null fields out of the JSON.
     */
    public UnregisterDeviceModel(String uniqueDeviceIdentifier) {
        mUniqueDeviceIdentifier = uniqueDeviceIdentifier;
    }

    @Override
    public String toString() {
        return UnregisterDeviceModel.class.getSimpleName()
                + ", uniqueDeviceIdentifier<" + mUniqueDeviceIdentifier + ">";
    }
}
