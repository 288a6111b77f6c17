/*
 * Gson-mapped, read-only staff member attached to an appointment, with a name, an image name and a
 * free-text comment, each read through a getter.
 */
package com.ralvevex.app2449.model.history.appointment;

import com.google.gson.annotations.SerializedName;

public class AppointmentStaff {

    @SerializedName("name")
    private String mName;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("comment")
    private String mComment;

    public String getName() {
        return mName;
    }

    public String getImageName() {
        return mImageName;
    }

    public String getComment() {
        return mComment;
    }
}
