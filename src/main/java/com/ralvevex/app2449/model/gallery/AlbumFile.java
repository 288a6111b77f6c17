/*
 * Gson-mapped, serializable entry for one file within an album, with its type, thumbnail, optional
 * YouTube link, media size and like and comment counters. The like flag and the like count change
 * through separate setters, so a caller that flips the like sets both to keep them consistent.
 */
package com.ralvevex.app2449.model.gallery;

import com.ralvevex.app2449.model.file.MediaSize;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlbumFile implements Serializable {
    
   @SerializedName("id")
   private int mId;
   @SerializedName("fileName")
   private String mFileName;
   /**
    * Arrives as one of the numeric codes mapped in AlbumFileType.
    */
   @SerializedName("type")
   private AlbumFileType mType;
   @SerializedName("thumbnail")
   private String mThumbnail;
   @SerializedName("youTubeUrl")
   private String youTubeUrl;
    
    @SerializedName("amountOfComments")
    private int mAmountOfComments;
    @SerializedName("amountOfLikes")
    private int mAmountOfLikes;
    @SerializedName("isLiked")
    private boolean mIsLiked;
    @SerializedName("mediaSize")
    private MediaSize mMediaSize;

    public MediaSize getMediaSize() {
        return mMediaSize;
    }

    public boolean isLiked() {
        return mIsLiked;
    }

    public void setIsLiked(boolean isLiked) {
        mIsLiked = isLiked;
    }

    public int getAmountOfLikes() {
        return mAmountOfLikes;
    }

    public void setAmountOfLikes(int amountOfLikes) {
        mAmountOfLikes = amountOfLikes;
    }

    public int getAmountOfComments() {
        return mAmountOfComments;
    }

    public int getId() {
        return mId;
    }

    public String getFileName() {
        return mFileName;
    }

    public AlbumFileType getType() {
        return mType;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public String getYouTubeUrl() {
        return youTubeUrl;
    }

    /**
     * Replaces the link read from JSON; no other field of the file changes.
     */
    public void setYouTubeUrl(String youTubeUrl) {
        this.youTubeUrl = youTubeUrl;
    }
}
