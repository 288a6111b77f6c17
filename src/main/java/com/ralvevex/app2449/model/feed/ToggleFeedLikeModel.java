/*
 * Wraps a single feed id, set once in the constructor and written by Gson under the key "feedId";
 * toString exposes it for inspection.
 */
package com.ralvevex.app2449.model.feed;

import com.google.gson.annotations.SerializedName;

public class ToggleFeedLikeModel {
    
    @SerializedName("feedId")
    private int mFeedId;

    public ToggleFeedLikeModel(int feedId) {
        mFeedId = feedId;
    }

    @Override
    public String toString() {
        return ToggleFeedLikeModel.class.getSimpleName() + ", " 
                + "mFeedId<" + mFeedId + ">";

    }
    
}
