/*
 * A Gson-mapped comment that holds its id, text, creation time, owner, owner type, feed id and
 * parent comment id. Replies nest as a list of the same type, so a comment forms a tree. The
 * owner, owner type, answers, feed id and parent id have no setters and are filled only by
 * deserialization.
 */
package com.ralvevex.app2449.model.comment;

import com.ralvevex.app2449.model.Owner;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentModel {
    @SerializedName("id")
    private int mId;
    @SerializedName("text")
    private String mText;
    @SerializedName("createdOn")
    private long mCreatedOn;
    @SerializedName("owner")
    private Owner mCommentOwner;
    @SerializedName("ownerType")
    private int mOwnerType;
    /**
     * Each answer is itself a CommentModel and may hold its own answers.
     */
    @SerializedName("commentAnswers")
    private List<CommentModel> mCommentAnswers;
    @SerializedName("feedId")
    private int mFeedId;
    @SerializedName("parentCommentId")
    private int mParentCommentId;

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String text() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public long createdOn() {
        return mCreatedOn;
    }

    public void setCreatedOn(long createdOn) {
        mCreatedOn = createdOn;
    }

    public Owner commentOwner() {
        return mCommentOwner;
    }

    public int ownerType() {
        return mOwnerType;
    }

    public List<CommentModel> commentAnswers() {
        return mCommentAnswers;
    }

    public int feedId() {
        return mFeedId;
    }

    public int parentCommentId() {
        return mParentCommentId;
    }

    /**
     * Only ownerType 1 counts as a client. For example, 1 gives true, while 0 or 2 give false.
     */
    public boolean isClient() {
        return mOwnerType == 1;
    }
}
