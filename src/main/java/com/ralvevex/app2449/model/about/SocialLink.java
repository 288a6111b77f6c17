/*
 * Social network profile URLs, read by Gson from the socialAccounts object inside AppDetailsModel;
 * each URL also has a setter, so the object can be built or changed in code.
 */
package com.ralvevex.app2449.model.about;

import com.google.gson.annotations.SerializedName;

public class SocialLink {

    /**
     * Each URL stays null when its key is missing from the JSON, so check it before building a
     * link from it.
     */
    @SerializedName("facebookUrl")
    private String mFacebookUrl;
    @SerializedName("googleUrl")
    private String mGoogleUrl;
    @SerializedName("instagramUrl")
    private String mInstagramUrl;
    @SerializedName("linkedinUrl")
    private String mLinkedinUrl;
    @SerializedName("twitterUrl")
    private String mTwitterUrl;

    public String getFacebookUrl() {
        return mFacebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.mFacebookUrl = facebookUrl;
    }

    public String getGoogleUrl() {
        return mGoogleUrl;
    }

    public void setGoogleUrl(String googleUrl) {
        this.mGoogleUrl = googleUrl;
    }

    public String getInstagramUrl() {
        return mInstagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        this.mInstagramUrl = instagramUrl;
    }

    public String getLinkedinUrl() {
        return mLinkedinUrl;
    }

    public void setLinkedinUrl(String linkedinUrl) {
        this.mLinkedinUrl = linkedinUrl;
    }

    public String getTwitterUrl() {
        return mTwitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.mTwitterUrl = twitterUrl;
    }
}
