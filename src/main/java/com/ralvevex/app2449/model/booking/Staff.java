/*
 * Holds a staff member that Gson reads from JSON. It is Serializable because Appointment and
 * Session keep Staff objects, and CalendarItem writes its staff list with writeSerializable.
 */
package com.ralvevex.app2449.model.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A staff member who can perform a booked service.
 */
public class Staff implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("image")
    private String mImage;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getImage() {
        return mImage;
    }
}
