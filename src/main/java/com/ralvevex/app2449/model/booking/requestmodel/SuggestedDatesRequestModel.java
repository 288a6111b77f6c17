/*
 * The constructor sets the three fields, and Gson writes them as the suggested-dates request body.
 * Unlike CalendarRequestModel, it has no end date: only the start date, the additional service ids
 * and the group flag are sent.
 */
package com.ralvevex.app2449.model.booking.requestmodel;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDateTime;

import java.util.List;

/**
 * Asks for the recommended dates of a service from a start date on.
 */
public class SuggestedDatesRequestModel {

    @SerializedName("additionalAppointmentIds")
    private List<Integer> mAdditionalServiceIds;
    @SerializedName("startDate")
    private LocalDateTime mStartDate;
    @SerializedName("isGroupAppointment")
    private boolean mIsGroupAppointment;

    public SuggestedDatesRequestModel(List<Integer> additionalServiceIds, LocalDateTime startDate,
                                      boolean isGroupAppointment) {
        mAdditionalServiceIds = additionalServiceIds;
        mStartDate = startDate;
        mIsGroupAppointment = isGroupAppointment;
    }
}
