package com.ralvevex.app2449.model.file;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product or gallery file. Type codes: 0 image, 1 video (imageName is then its preview),
 * 6 YouTube link.
 */
public class GeekFile implements Serializable {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    /**
     * Code 6 is taken as sent in the type key; codes 2 to 5 are not named here.
     */
    public static final int TYPE_YOUTUBE = 6;

    @SerializedName("type")
    private int mType;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("videoName")
    private String mVideoName;
    @SerializedName("youtubeUrl")
    private String mYoutubeUrl;
    @SerializedName("mediaSize")
    private MediaSize mMediaSize;

    /**
     * A YouTube link.
     */
    public GeekFile(String youtubeUrl) {
        // Only the URL is set; the image, video and media size stay null.
        mType = TYPE_YOUTUBE;
        mYoutubeUrl = youtubeUrl;
    }

    /**
     * An image, or a video when fullSize (the video file) is given.
     */
    public GeekFile(String preview, String fullSize, MediaSize mediaSize) {
        // A non-null fullSize makes a video and null makes an image, whatever preview holds.
        mType = fullSize != null ? TYPE_VIDEO : TYPE_IMAGE;
        mImageName = preview;
        mVideoName = fullSize;
        mMediaSize = mediaSize;
    }

    public int type() {
        return mType;
    }

    public String imageName() {
        return mImageName;
    }

    public String videoName() {
        return mVideoName;
    }

    public String getYoutubeUrl() {
        return mYoutubeUrl;
    }

    public MediaSize mediaSize() {
        return mMediaSize;
    }
}
