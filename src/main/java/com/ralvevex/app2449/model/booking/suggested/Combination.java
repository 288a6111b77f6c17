package com.ralvevex.app2449.model.booking.suggested;

import com.ralvevex.app2449.model.booking.BookingService;
import com.ralvevex.app2449.model.booking.Staff;
import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * One suggested start for the main service, with the following parts (additional services) nested
 * in combinations.
 */
public class Combination {

    @SerializedName("staff")
    private Staff mStaff;
    @SerializedName("service")
    private BookingService mService;
    @SerializedName("startTime")
    private LocalDateTime mStartTime;
    /**
     * Each level holds the parts that come after this one, so one booking reads as a path down the
     * nesting.
     */
    @SerializedName("combinations")
    private List<Combination> mCombinations;

    public Staff getStaff() {
        return mStaff;
    }

    public BookingService getService() {
        return mService;
    }

    public LocalDateTime getStartTime() {
        return mStartTime;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Combination> getCombinations() {
        // A new empty list on each call, not stored, so additions to it are lost.
        return mCombinations == null ? new ArrayList<>() : mCombinations;
    }
}
