/*
 * Gson fills these fields from the booking part of a feed post. The class is Serializable, so it
 * is written with Java serialization together with whatever holds it. Only the price list is
 * guarded against a missing JSON key.
 */
package com.ralvevex.app2449.model.feed;

import com.ralvevex.app2449.model.Price;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The bookable service that a booking post advertises.
 */
public class NewsPostBooking implements Serializable {

    /**
     * The id uses the JSON key appointmentId, not the key id that BookingService uses.
     */
    @SerializedName("appointmentId")
    private int mAppointmentId;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("duration")
    private int mDuration;
    @SerializedName("prices")
    private List<Price> mPrices;

    public int getAppointmentId() {
        return mAppointmentId;
    }

    public String getImageName() {
        return mImageName;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Minutes.
     */
    public int getDuration() {
        return mDuration;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Price> getPrices() {
        // When the list is missing, each call returns a new empty list, so changes made to it are
        // not stored.
        return mPrices == null ? new ArrayList<>() : mPrices;
    }
}
