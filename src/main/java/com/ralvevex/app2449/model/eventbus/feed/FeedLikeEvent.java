/*
 * Holds one FeedModel set by the constructor. The field is final, so feed() returns that reference
 * unchanged.
 */
package com.ralvevex.app2449.model.eventbus.feed;

import com.ralvevex.app2449.model.feed.FeedModel;

public class FeedLikeEvent {

    private final FeedModel mFeed;

    public FeedLikeEvent(FeedModel feed) {
        mFeed = feed;
    }

    public FeedModel feed() {
        return mFeed;
    }
}
