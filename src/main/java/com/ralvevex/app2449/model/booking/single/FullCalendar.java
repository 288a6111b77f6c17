/*
 * Holds the appointment, the recommended dates and the DefaultCalendar, all passed to the
 * constructor and then fixed. This class is not read from JSON itself. The getters return the
 * stored references, so any null passed in comes back out unchanged.
 */
package com.ralvevex.app2449.model.booking.single;

import com.ralvevex.app2449.model.booking.Appointment;
import com.ralvevex.app2449.model.booking.RecommendedDate;

import java.util.List;

/**
 * The three answers the single-service calendar screen needs, joined.
 */
public class FullCalendar {

    private final Appointment mAppointment;
    private final List<RecommendedDate> mRecommendedDates;
    private final DefaultCalendar mCalendar;

    public FullCalendar(Appointment appointment, List<RecommendedDate> recommendedDates, DefaultCalendar calendar) {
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

    public DefaultCalendar getCalendar() {
        return mCalendar;
    }
}
