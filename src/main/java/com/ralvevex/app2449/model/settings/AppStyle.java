/*
 * Per-area template choices (main, feed, shop, gallery, booking), read by Gson from the style
 * object as ints. The nested interfaces hold the known values, 0 and 1 for each area. Callers
 * compare a templateXType() result with the interface for the same area.
 */
package com.ralvevex.app2449.model.settings;

import com.google.gson.annotations.SerializedName;

public class AppStyle {
    /**
     * A missing key gives 0, which equals BLUEBERRY in every interface, so an absent style falls
     * back to that template.
     */
    @SerializedName("main")
    private int mMainTemplate;

    @SerializedName("feed")
    private int mFeedTemplate;

    @SerializedName("shop")
    private int mShopTemplate;

    @SerializedName("gallery")
    private int mGalleryTemplate;

    @SerializedName("booking")
    private int mBookingTemplate;

    /**
     * The value is not checked against the constants, so an unknown number such as 2 is passed
     * through as is.
     */
    public int templateFeedType() {
        return mFeedTemplate;
    }

    public int templateShopType() {
        return mShopTemplate;
    }

    public int templateGalleryType() {
        return mGalleryTemplate;
    }

    public int templateBookingType() {
        return mBookingTemplate;
    }

    public int templateMainType() {
        return mMainTemplate;
    }

    /**
     * Each area has its own interface even though the numbers currently match; compare against the
     * one for the same area.
     */
    public interface TemplateFeed {
        int BLUEBERRY = 0;
        int SUBSTANCE = 1;
    }

    public interface TemplateShop {
        int BLUEBERRY = 0;
        int SUBSTANCE = 1;
    }

    public interface TemplateGallery {
        int BLUEBERRY = 0;
        int SUBSTANCE = 1;
    }

    public interface TemplateBooking {
        int BLUEBERRY = 0;
        int SUBSTANCE = 1;
    }

    public interface TemplateMain {
        int BLUEBERRY = 0;
        int SUBSTANCE = 1;
    }

}
