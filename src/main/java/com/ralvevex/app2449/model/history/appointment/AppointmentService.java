/*
 * Gson-mapped, serializable single service within an appointment, with start and end times, name,
 * duration and a price object.
 */
package com.ralvevex.app2449.model.history.appointment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class AppointmentService implements Serializable {

    @SerializedName("startDate")
    private LocalDateTime mStartDate;
    @SerializedName("endDate")
    private LocalDateTime mEndDate;
    @SerializedName("name")
    private String mName;
    /**
     * A nested object with its own value and currency rather than a bare number, unlike the
     * appointment total.
     */
    @SerializedName("price")
    private AppointmentServicePrice mPrice;
    @SerializedName("duration")
    private int mDuration;

    public String getName() {
        return mName;
    }

    public int getDuration() {
        return mDuration;
    }

    public AppointmentServicePrice getPrice() {
        return mPrice;
    }

    public LocalDateTime getStartDate() {
        return mStartDate;
    }

    public LocalDateTime getEndDate() {
        return mEndDate;
    }
}
