/*
 * Carries a difference fixed at construction and a free count filled in later through
 * setFreeCount. Until that call, getFreeCount() returns 0.
 */
package com.ralvevex.app2449.model.eventbus.shop;

public class UpdateFreeCounterEvent {

    private int mFreeCount;
    private int mDifference;

    public UpdateFreeCounterEvent(int difference) {
        mDifference = difference;
    }

    /**
     * The count stays mutable, so any holder of the instance sees the value from the last call.
     */
    public void setFreeCount(int freeCount) {
        mFreeCount = freeCount;
    }

    public int getFreeCount() {
        return mFreeCount;
    }

    public int getDifference() {
        return mDifference;
    }
}
