/*
 * A minimal app entry for map use: id, name and locations, filled by Gson from those keys, with
 * package-private fields and no setters.
 */
package com.ralvevex.app2449.model.about;

import com.ralvevex.app2449.model.Location;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppDetailsOnMapModel {

    @SerializedName("id")
    int mId;

    @SerializedName("name")
    String mName;

    @SerializedName("locations")
    List<Location> mLocations;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public List<Location> locations() {
        return mLocations;
    }
}
