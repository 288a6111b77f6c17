/*
 * A serializable point, which Gson reads and writes under the keys latitude and longitude. The
 * no-argument constructor leaves both at 0.0, and the setters change them in place.
 */
package com.ralvevex.app2449.model.about;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A point on the map; the constructor takes latitude first.
 */
public class Coordinates implements Serializable {

    @SerializedName("latitude")
    private double mLatitude;
    @SerializedName("longitude")
    private double mLongitude;

    public Coordinates() {
    }

    public Coordinates(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double latitude() {
        return mLatitude;
    }

    public double longitude() {
        return mLongitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    @Override
    public String toString() {
        // Prints as the class name with both values, for example Coordinates<1.5, 2.0>.
        return Coordinates.class.getSimpleName() + "<" + mLatitude + ", " + mLongitude + ">";
    }
}
