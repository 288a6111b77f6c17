package com.ralvevex.app2449.model.booking.requestmodel;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDateTime;

/**
 * One booked service of a confirmation: the service, its staff (null when any staff will do) and
 * its start time.
 */
public class BookingConfirmModel {

    /**
     * The id of the booked service, sent under the key appointmentId.
     */
    @SerializedName("appointmentId")
    private int mAppointmentId;
    /**
     * Integer rather than int so it can hold null for any staff; an int would send 0 instead.
     */
    @SerializedName("staffId")
    private Integer mStaffId;
    @SerializedName("startDate")
    private LocalDateTime mStartDate;

    public BookingConfirmModel(int appointmentId, Integer staffId, LocalDateTime startDate) {
        mAppointmentId = appointmentId;
        mStaffId = staffId;
        mStartDate = startDate;
    }

    public int getAppointmentId() {
        return mAppointmentId;
    }

    public Integer getStaffId() {
        return mStaffId;
    }

    public LocalDateTime getStartDate() {
        return mStartDate;
    }
}
