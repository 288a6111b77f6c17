package com.ralvevex.app2449.model.addon;

import com.google.gson.annotations.SerializedName;

/**
 * An add-on page: title, text, picture and an optional button that opens a link.
 */
public class AppPagesModel {

    /**
     * Gson fills these fields from the JSON keys named in each SerializedName; a field can be
     * renamed freely, but changing a key breaks parsing.
     */
    @SerializedName("title")
    private String mTitle;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("btnName")
    private String mBtnName;
    @SerializedName("btnUrl")
    private String mBtnUrl;

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImageName() {
        return mImageName;
    }

    /**
     * Null when the page has no button.
     */
    public String getBtnName() {
        return mBtnName;
    }

    public String getBtnUrl() {
        return mBtnUrl;
    }
}
