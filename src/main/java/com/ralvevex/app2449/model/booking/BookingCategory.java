/*
 * Holds a booking category that Gson reads from JSON. It is Serializable, so it can be written
 * with Java serialization together with whatever holds it.
 */
package com.ralvevex.app2449.model.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A category of bookable services.
 */
public class BookingCategory implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("image")
    private String mImage;
    /**
     * If the JSON has no isVisible key, the field stays true, because Gson builds this class
     * through its default constructor, which runs this initializer.
     */
    @SerializedName("isVisible")
    private boolean mIsVisible = true;

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImage() {
        return mImage;
    }

    public boolean isVisible() {
        return mIsVisible;
    }
}
