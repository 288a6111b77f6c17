package com.ralvevex.app2449.model.booking;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of booking sent with a confirmation, as a number on the wire.
 */
public enum AppointmentType {
    /**
     * Gson maps these constants to the numbers shown, not to their names.
     */
    @SerializedName("0") Individual,
    @SerializedName("1") Group
}
