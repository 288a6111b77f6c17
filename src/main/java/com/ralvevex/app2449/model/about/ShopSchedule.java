/*
 * Pairs an hour offset with daily schedules, built either by Gson or by the constructor, which
 * stores the given list reference as it is.
 */
package com.ralvevex.app2449.model.about;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopSchedule {

    @SerializedName("timeOffsetInHours")
    private int mTimeOffsetInHours;

    @SerializedName("dailySchedules")
    private List<DailySchedule> mDailySchedules;

    public ShopSchedule(int timeOffsetInHours, List<DailySchedule> dailySchedules) {
        mTimeOffsetInHours = timeOffsetInHours;
        mDailySchedules = dailySchedules;
    }

    public int timeOffsetInHours() {
        return mTimeOffsetInHours;
    }

    public List<DailySchedule> dailySchedules() {
        return mDailySchedules;
    }

    /**
     * True only for a non-null, non-empty list: null gives false, an empty list gives false, and
     * one entry gives true.
     */
    public boolean isValid() {
        return mDailySchedules != null && !mDailySchedules.isEmpty();
    }
}
