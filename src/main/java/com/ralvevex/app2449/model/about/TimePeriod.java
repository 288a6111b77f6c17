/*
 * One opening session whose start and end times are longs from the startTime and endTime keys,
 * plus a day-of-week string that can be set in code.
 */
package com.ralvevex.app2449.model.about;

import com.ralvevex.app2449.util.TimeUtilsKt;
import com.google.gson.annotations.SerializedName;

public class TimePeriod {

    private String mDayOfWeek;

    @SerializedName("startTime")
    private long mStart;

    @SerializedName("endTime")
    private long mEnd;

    public String getDayOfWeek() {
        return mDayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.mDayOfWeek = dayOfWeek;
    }

    public long start() {
        return mStart;
    }

    public long end() {
        return mEnd;
    }

    /**
     * Formats both times through TimeUtilsKt.getFullDateTime to make the debug text readable.
     */
    @Override
    public String toString() {
        return TimePeriod.class.getSimpleName() +
                ", start<" + TimeUtilsKt.getFullDateTime(mStart) + ">" +
                ", end<" + TimeUtilsKt.getFullDateTime(mEnd) + ">";
    }
}
