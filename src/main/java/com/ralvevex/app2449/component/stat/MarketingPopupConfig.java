package com.ralvevex.app2449.component.stat;

import android.content.SharedPreferences;

/**
 * Keeps the state of the share and rate popups: the foreground time counted towards the share
 * offer and its threshold, the payments counted towards the rate offer, and whether the user has
 * already shared or rated the app.
 */
public class MarketingPopupConfig {

    private static final String TILL_SHARE_DURATION_PREF = "TILL_SHARE_DURATION_PREF";
    private static final String SHARE_THRESHOLD_PREF = "SHARE_THRESHOLD_PREF";
    private static final String IS_SHARED_PREF = "IS_SHARED_PREF";
    private static final String TILL_RATE_COUNTER_PREF = "TILL_RATE_COUNTER_PREF";
    private static final String IS_RATED_PREF = "IS_RATED_PREF";

    /** Ten minutes in the foreground before the first share offer. */
    private static final long DEFAULT_SHARE_THRESHOLD_MS = 10 * 60 * 1000;
    /** The rate offer comes with every third counted event. */
    private static final int RATE_COUNTER_THRESHOLD = 3;

    private final SharedPreferences mSharedPreferences;

    public MarketingPopupConfig(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void increaseTillShareDuration(long duration) {
        // Adds to the stored total. For example, 240,000 ms stored plus a 180,000 ms session gives
        // 420,000 ms.
        mSharedPreferences.edit()
                .putLong(TILL_SHARE_DURATION_PREF, tillShareSessionDuration() + duration)
                .apply();
    }

    /**
     * Milliseconds spent in the foreground since the last share offer was declined.
     */
    public long tillShareSessionDuration() {
        return mSharedPreferences.getLong(TILL_SHARE_DURATION_PREF, 0);
    }

    public boolean isShareTimeReached() {
        // Until the first decline, the threshold is the default 600,000 ms.
        return tillShareSessionDuration()
                >= mSharedPreferences.getLong(SHARE_THRESHOLD_PREF, DEFAULT_SHARE_THRESHOLD_MS);
    }

    /**
     * The share offer was declined: ask again after twice as long, counted from now.
     */
    public void doubleShareTimeThreshold() {
        // Each decline doubles the threshold: 10, then 20, then 40 minutes.
        long threshold = mSharedPreferences.getLong(SHARE_THRESHOLD_PREF, DEFAULT_SHARE_THRESHOLD_MS);
        mSharedPreferences.edit()
                .putLong(SHARE_THRESHOLD_PREF, threshold * 2)
                .putLong(TILL_SHARE_DURATION_PREF, 0)
                .apply();
    }

    public void setIsSharedTrue() {
        mSharedPreferences.edit().putBoolean(IS_SHARED_PREF, true).apply();
    }

    public boolean isShared() {
        return mSharedPreferences.getBoolean(IS_SHARED_PREF, false);
    }

    public void incrementTillRateCounter() {
        mSharedPreferences.edit()
                .putInt(TILL_RATE_COUNTER_PREF, mSharedPreferences.getInt(TILL_RATE_COUNTER_PREF, 0) + 1)
                .apply();
    }

    public boolean isCounterForRateReached() {
        // Uses >= so the offer stays due past 3 until clearTillRateCounter resets the count.
        return mSharedPreferences.getInt(TILL_RATE_COUNTER_PREF, 0) >= RATE_COUNTER_THRESHOLD;
    }

    /**
     * The rate offer was declined: count from zero again.
     */
    public void clearTillRateCounter() {
        mSharedPreferences.edit().putInt(TILL_RATE_COUNTER_PREF, 0).apply();
    }

    public void setIsRatedTrue() {
        mSharedPreferences.edit().putBoolean(IS_RATED_PREF, true).apply();
    }

    public boolean isRated() {
        return mSharedPreferences.getBoolean(IS_RATED_PREF, false);
    }
}
