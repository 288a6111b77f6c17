package com.ralvevex.app2449.model.event;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDateTime;

/**
 * One day of the events calendar and whether any event falls on it.
 */
public class EventCalendarItem {

    /**
     * Held as a LocalDateTime though it stands for a whole day; no time zone is attached.
     */
    @SerializedName("day")
    private LocalDateTime mDay;
    @SerializedName("isEventsExists")
    private boolean mIsEventsExists;

    public LocalDateTime getDay() {
        return mDay;
    }

    public boolean isEventsExists() {
        return mIsEventsExists;
    }
}
