/*
 * Holds one WishModel set by the constructor. The field is final, so getWish() returns that
 * reference unchanged.
 */
package com.ralvevex.app2449.model.eventbus.profile;

import com.ralvevex.app2449.model.history.WishModel;

public class WishDeleteEvent {

    private final WishModel mWish;

    public WishDeleteEvent(WishModel wish) {
        mWish = wish;
    }

    public WishModel getWish() {
        return mWish;
    }
}
