package com.ralvevex.app2449.model.booking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The bookable service as the calendar needs it: its length, whether it is a group booking, and
 * the staff who perform it.
 */
public class Appointment implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("serviceDuration")
    private int mServiceDuration;
    @SerializedName("isGroupAppointment")
    private boolean mIsGroupAppointment;
    @SerializedName("staffs")
    private List<Staff> mStaffs;

    public int getId() {
        return mId;
    }

    /**
     * Minutes.
     */
    public int getServiceDuration() {
        return mServiceDuration;
    }

    public boolean isGroupAppointment() {
        return mIsGroupAppointment;
    }

    /**
     * May be null when the JSON has no staffs key; unlike the price lists, this getter puts no
     * empty list in its place.
     */
    public List<Staff> getStaffs() {
        return mStaffs;
    }
}
