/*
 * Holds a social icon's drawable resource id and its link, both fixed at construction.
 */
package com.ralvevex.app2449.model.about;

import android.support.annotation.DrawableRes;

public class SocialModel {

    private int mSocialIconDrawableRes;
    private String mLink;

    public SocialModel(@DrawableRes int iconDrawableRes, String url) {
        mSocialIconDrawableRes = iconDrawableRes;
        mLink = url;
    }

    public int getSocialIconDrawableRes() {
        return mSocialIconDrawableRes;
    }

    public String getLink() {
        return mLink;
    }
}
