/*
 * Holds an app's public details as read from JSON by Gson, where each @SerializedName key fills
 * the private field under it. The details are the name, images, description, email, social links,
 * daily opening hours with their hour offset, phone numbers, locations, terms of use and website
 * address. Only the cover photo and the social links have setters; every other member is a
 * read-only accessor. A key missing from the JSON leaves its field null, or 0 for the int fields.
 */
package com.ralvevex.app2449.model.about;

import android.support.annotation.Nullable;

import com.ralvevex.app2449.model.Location;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppDetailsModel {

    @SerializedName("templateType")
    private int mTemplateType;
    @SerializedName("name")
    private String mName;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("imageIconName")
    private String mImageIconName;
    /**
     * The JSON key is coverImage, but the accessors call it CoverPhoto.
     */
    @SerializedName("coverImage")
    private String mCoverPhoto;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("socialAccounts")
    private SocialLink mSocialLinks;
    @SerializedName("dailySchedules")
    private List<DailySchedule> mDailySchedules;
    /**
     * A whole-hour offset that goes with dailySchedules; ShopSchedule holds these same two keys.
     */
    @SerializedName("timeOffsetInHours")
    private int mTimeOffsetInHours;
    @SerializedName("phoneNumbers")
    private List<PhoneNumber> mPhoneNumbers;
    @SerializedName("locations")
    private List<Location> mLocations;
    /**
     * A nested object whose text alone is exposed, through termsOfUseText().
     */
    @SerializedName("termsOfUse")
    private TermsOfUse mTermsOfUse;
    @SerializedName("websiteUrl")
    private String mWebSiteUrl;

    public String getCoverPhoto() {
        return mCoverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.mCoverPhoto = coverPhoto;
    }

    public SocialLink getSocialLinks() {
        return mSocialLinks;
    }

    public void setSocialLinks(SocialLink socialLinks) {
        this.mSocialLinks = socialLinks;
    }

    public String imageIconName() {
        return mImageIconName;
    }

    public String name() {
        return mName;
    }

    public String imageName() {
        return mImageName;
    }

    public int timeOffsetInHours() {
        return mTimeOffsetInHours;
    }

    public List<DailySchedule> dailySchedules() {
        return mDailySchedules;
    }

    public String email() {
        return mEmail;
    }

    public String description() {
        return mDescription;
    }

    public List<PhoneNumber> phoneNumbers() {
        return mPhoneNumbers;
    }

    public List<Location> locations() {
        return mLocations;
    }

    public int templateType() {
        return mTemplateType;
    }

    public String webSiteUrl() {
        return mWebSiteUrl;
    }

    /**
     * Returns null when the termsOfUse key was absent; otherwise returns the nested text, which
     * can itself be null.
     */
    @Nullable
    public String termsOfUseText() {
        return mTermsOfUse == null ? null : mTermsOfUse.getText();
    }
}
