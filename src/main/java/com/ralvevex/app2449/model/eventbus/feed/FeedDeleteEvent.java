/*
 * Holds one FeedModel set by the constructor. The field is final, so feed() returns that reference
 * unchanged.
 */
package com.ralvevex.app2449.model.eventbus.feed;

import com.ralvevex.app2449.model.feed.FeedModel;

public class FeedDeleteEvent {

    private final FeedModel mFeed;

    public FeedDeleteEvent(FeedModel feed) {
        mFeed = feed;
    }

    public FeedModel feed() {
        return mFeed;
    }
}
