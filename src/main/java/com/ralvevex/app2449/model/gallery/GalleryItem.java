/*
 * Gson-mapped, serializable gallery entry with an id, image name and like and comment counters,
 * read through name-style accessors rather than get-prefixed ones. The like flag and the like
 * count have separate setters, so both are updated together after a like is toggled.
 */
package com.ralvevex.app2449.model.gallery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GalleryItem implements Serializable {

    private static final long serialVersionUID = 5172419993227461772L;

    @SerializedName("id")
    private int mId;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("isLiked")
    private boolean mIsLiked;
    @SerializedName("amountOfLikes")
    private int mLikesCount;
    @SerializedName("amountOfComments")
    private int mCommentsCount;
    /**
     * Has no JSON name and no setter here, so isVideo reports false unless the field is filled by
     * some other means.
     */
    private boolean mIsVideo;

    public boolean isVideo() {
        return mIsVideo;
    }

    public int id() {
        return mId;
    }

    public String imageName() {
        return mImageName;
    }

    public void setIsLiked(boolean isLiked) {
        mIsLiked = isLiked;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    public void setLikesCount(int likesCount) {
        mLikesCount = likesCount;
    }

    public int likesCount() {
        return mLikesCount;
    }

    public int commentsCount() {
        return mCommentsCount;
    }

    @Override
    public String toString() {
        return GalleryItem.class.getSimpleName() + ", mId<" + mId + ">, mImageName<" + mImageName + ">, mIsLiked<" + mIsLiked
                + ">, mLikesCount<" + mLikesCount + ">, mCommentsCount<" + mCommentsCount + ">";
    }
}
