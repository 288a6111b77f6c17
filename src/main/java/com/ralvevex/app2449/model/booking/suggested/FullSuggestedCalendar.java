/*
 * Holds the appointment, the recommended dates and the SuggestedCalendar, all passed to the
 * constructor and then fixed. The SuggestedCalendar holds Combination trees, whose nested
 * combinations describe the additional services. The getters return the stored references
 * unchanged, nulls included.
 */
package com.ralvevex.app2449.model.booking.suggested;

import com.ralvevex.app2449.model.booking.Appointment;
import com.ralvevex.app2449.model.booking.RecommendedDate;

import java.util.List;

/**
 * The three answers the calendar screen with additional services needs, joined.
 */
public class FullSuggestedCalendar {

    private final Appointment mAppointment;
    private final List<RecommendedDate> mRecommendedDates;
    private final SuggestedCalendar mCalendar;

    public FullSuggestedCalendar(Appointment appointment, List<RecommendedDate> recommendedDates, SuggestedCalendar calendar) {
        mAppointment = appointment;
        mRecommendedDates = recommendedDates;
        mCalendar = calendar;
    }

    public Appointment getAppointment() {
        return mAppointment;
    }

    public List<RecommendedDate> getRecommendedDates() {
        return mRecommendedDates;
    }

    public SuggestedCalendar getCalendar() {
        return mCalendar;
    }
}
