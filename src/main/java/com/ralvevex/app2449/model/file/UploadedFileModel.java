package com.ralvevex.app2449.model.file;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer to an upload: the stored file name, its thumbnail and the original name.
 */
public class UploadedFileModel implements Serializable {

    /**
     * Only Gson fills these fields, because there are no setters; a missing key leaves its field
     * null.
     */
    @SerializedName("fileName")
    private String mFileName;
    @SerializedName("thumbnail")
    private String mThumbnail;
    @SerializedName("displayName")
    private String mDisplayName;

    public String fileName() {
        return mFileName;
    }

    public String thumbnail() {
        return mThumbnail;
    }

    public String displayName() {
        return mDisplayName;
    }
}
