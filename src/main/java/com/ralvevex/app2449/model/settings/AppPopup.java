/*
 * One in-app popup as read by Gson: when it shows (trigger and delay), what it shows (title,
 * description, button title, image), where it leads (url, app id), a disabled flag and a numeric
 * id. Every field has a plain getter and setter, so code can build or edit popups after parsing as
 * well.
 */
package com.ralvevex.app2449.model.settings;

import com.google.gson.annotations.SerializedName;

public class AppPopup {

    /**
     * This is a boxed Double, so a missing delay is null rather than 0. Unboxing getDelay() into a
     * double without a null check throws NullPointerException.
     */
    @SerializedName("delay")
    private Double mDelay;

    @SerializedName("trigger")
    private TriggerType mTrigger;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("buttonTitle")
    private String mButtonTitle;

    @SerializedName("popupName")
    private String mPopupName;

    @SerializedName("image")
    private String mImage;

    /**
     * This is a boxed Boolean, so it is null when the key is absent. Writing if
     * (popup.isDisabled()) throws NullPointerException, while
     * Boolean.TRUE.equals(popup.isDisabled()) treats absent as false.
     */
    @SerializedName("isDisabled")
    private Boolean mIsDisabled;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("appId")
    private String mAppId;

    /**
     * This is a primitive int, so a missing key gives 0 and cannot be told apart from a real id of
     * 0.
     */
    @SerializedName("popupId")
    private int mPopupId;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public String getButtonTitle() {
        return mButtonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.mButtonTitle = buttonTitle;
    }

    public Double getDelay() {
        return mDelay;
    }

    public void setDelay(Double delay) {
        this.mDelay = delay;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    /**
     * This returns the boxed value, which may be null; see the field note.
     */
    public Boolean isDisabled() {
        return mIsDisabled;
    }

    public void setIsDisabled(Boolean isDisabled) {
        this.mIsDisabled = isDisabled;
    }

    public int getPopupId() {
        return mPopupId;
    }

    public void setPopupId(int popupId) {
        this.mPopupId = popupId;
    }

    public String getPopupName() {
        return mPopupName;
    }

    public void setPopupName(String popupName) {
        this.mPopupName = popupName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public TriggerType getTrigger() {
        return mTrigger;
    }

    public void setTrigger(TriggerType trigger) {
        this.mTrigger = trigger;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }
}
