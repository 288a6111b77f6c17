package com.ralvevex.app2449.db.model.feed;

import io.realm.RealmObject;

/**
 * The comment count of a feed post, saved by the comments screen for the news feed to pick up.
 */
public class RCommentCounterModel extends RealmObject {

    /**
     * There is no primary key, so several rows may hold the same feedId.
     */
    private int feedId;
    private int commentCount;

    public int getFeedId() {
        return feedId;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
