/*
 * The constructor sets all four fields, and Gson writes them as the calendar request body. The
 * period runs from startDate to endDate, and the group flag is sent along with the ids of the
 * chosen additional services.
 */
package com.ralvevex.app2449.model.booking.requestmodel;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDateTime;

import java.util.List;

/**
 * Asks for the free sessions of a service between two dates, with its additional services.
 */
public class CalendarRequestModel {

    @SerializedName("startDate")
    private LocalDateTime mStartDate;
    @SerializedName("endDate")
    private LocalDateTime mEndDate;
    /**
     * The Java name differs from the JSON key additionalAppointmentIds, and only the key is used
     * on the wire.
     */
    @SerializedName("additionalAppointmentIds")
    private List<Integer> mAdditionalServiceIds;
    @SerializedName("isGroupAppointment")
    private boolean mIsGroupAppointment;

    public CalendarRequestModel(LocalDateTime startDate, LocalDateTime endDate, List<Integer> additionalServiceIds,
                                boolean isGroupAppointment) {
        mStartDate = startDate;
        mEndDate = endDate;
        mAdditionalServiceIds = additionalServiceIds;
        mIsGroupAppointment = isGroupAppointment;
    }
}
