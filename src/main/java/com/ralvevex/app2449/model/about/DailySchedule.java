/*
 * One weekday's opening sessions as read by Gson: the dayOfWeek number and the list of TimePeriod
 * objects under the sessions key.
 */
package com.ralvevex.app2449.model.about;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailySchedule {

    @SerializedName("dayOfWeek")
    private int mDayOfWeek;

    @SerializedName("sessions")
    private List<TimePeriod> mWorkTimes;

    public int dayOfWeek() {
        return mDayOfWeek;
    }

    public List<TimePeriod> workTimes() {
        return mWorkTimes;
    }

    /**
     * Debug text in which the list prints through each TimePeriod's own toString.
     */
    @Override
    public String toString() {
        return DailySchedule.class.getSimpleName() +
               ", dayOfWeek<" + mDayOfWeek + ">" +
               ", workTimes<" + mWorkTimes + ">";
    }
}
