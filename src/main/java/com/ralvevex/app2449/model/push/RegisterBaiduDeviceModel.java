/*
 * Immutable Gson payload for a Baidu push registration, with user id, channel id and device
 * identifier under the keys UserId, ChannelId and UniqueDeviceIdentifier. It does not extend
 * AndroidDeviceType, so its JSON carries no ApplicationType key.
 */
package com.ralvevex.app2449.model.push;

import com.google.gson.annotations.SerializedName;

public class RegisterBaiduDeviceModel {

    @SerializedName("UserId")
    private final String mUserId;

    @SerializedName("ChannelId")
    private final String mChannelId;

    @SerializedName("UniqueDeviceIdentifier")
    private final String mUniqueDeviceIdentifier;

    public RegisterBaiduDeviceModel(String userId, String channelId, String uniqueDeviceIdentifier) {
        mUserId = userId;
        mChannelId = channelId;
        mUniqueDeviceIdentifier = uniqueDeviceIdentifier;
    }

    @Override
    public String toString() {
        // Null fields print as the text null between the angle brackets.
        return RegisterBaiduDeviceModel.class.getSimpleName()
                + ", userId<" + mUserId + ">"
                + ", channelId<" + mChannelId + ">"
                + ", uniqueDeviceIdentifier<" + mUniqueDeviceIdentifier + ">";
    }
}
