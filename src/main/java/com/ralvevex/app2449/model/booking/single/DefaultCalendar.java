/*
 * Gson fills the session list from the calendar response. getSessions returns the list unchanged,
 * so it is null when the key is missing.
 */
package com.ralvevex.app2449.model.booking.single;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Free sessions of a single service.
 */
public class DefaultCalendar {

    @SerializedName("sessions")
    private List<Session> mSessions;

    public List<Session> getSessions() {
        return mSessions;
    }
}
