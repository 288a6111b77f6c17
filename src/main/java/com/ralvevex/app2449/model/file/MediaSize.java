package com.ralvevex.app2449.model.file;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Pixel size of an image or video as the server measured it.
 */
public class MediaSize implements Serializable {

    @SerializedName("width")
    private int mWidth;
    @SerializedName("height")
    private int mHeight;

    public int width() {
        return mWidth;
    }

    public int height() {
        return mHeight;
    }

    /**
     * True when both sides are positive, so aspectRatio can be used.
     */
    public boolean isValid() {
        return mWidth > 0 && mHeight > 0;
    }

    /**
     * Width over height.
     */
    public float aspectRatio() {
        // Check isValid first: with a zero height the float division gives infinity or NaN, not an
        // exception. Example: 1920 by 1080 gives about 1.78.
        return (float) mWidth / mHeight;
    }
}
