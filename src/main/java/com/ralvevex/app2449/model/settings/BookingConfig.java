package com.ralvevex.app2449.model.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Booking settings of the app config; the interval is the step in minutes between offered
 * start times.
 */
public class BookingConfig {

    /**
     * Stays 0 when the key is missing from the config.
     */
    @SerializedName("bookingInterval")
    private int mBookingInterval;

    public int getBookingInterval() {
        return mBookingInterval;
    }
}
