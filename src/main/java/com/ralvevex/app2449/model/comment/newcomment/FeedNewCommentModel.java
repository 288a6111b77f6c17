/*
 * A new-comment body aimed at a feed. Gson writes it as feedId plus the inherited text.
 */
package com.ralvevex.app2449.model.comment.newcomment;

import com.google.gson.annotations.SerializedName;

public class FeedNewCommentModel extends BaseNewCommentModel {

    @SerializedName("feedId")
    private int mFeedId;

    public FeedNewCommentModel(int feedId, String text) {
        mFeedId = feedId;
        mText = text;
    }

    @Override
    public String toString() {
        // Example: feed 3 with text "ok" gives "FeedNewCommentModel, mFeedId<3>, mText<ok>".
        return FeedNewCommentModel.class.getSimpleName() + ", mFeedId<" + mFeedId + ">, mText<" + mText + ">";
    }
}
