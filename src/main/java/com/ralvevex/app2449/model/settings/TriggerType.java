package com.ralvevex.app2449.model.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Section whose opening shows a popup; the server sends the trigger as a number.
 */
public enum TriggerType {
    /**
     * Gson matches the number against these annotations; a number not listed here reads as null.
     */
    @SerializedName("0") ANY,
    @SerializedName("1") FEED,
    @SerializedName("2") SHOP,
    @SerializedName("3") PROFILE,
    @SerializedName("4") ABOUT_US,
    @SerializedName("5") BOOKING,
    @SerializedName("6") EVENTS
}
