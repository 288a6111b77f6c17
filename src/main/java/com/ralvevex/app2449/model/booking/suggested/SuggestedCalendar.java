package com.ralvevex.app2449.model.booking.suggested;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Suggested combinations of a service with its additional services.
 */
public class SuggestedCalendar {

    @SerializedName("combinations")
    private List<Combination> mCombinations;

    /**
     * Unlike Combination.getCombinations, this may be null when the key is absent.
     */
    public List<Combination> getCombinations() {
        return mCombinations;
    }
}
