/*
 * Feature switches and booking timing from the settings object of the app configuration, filled by
 * Gson. Each boolean reads false when its key is missing, so a feature stays off unless the JSON
 * turns it on. Only some flags have setters. The share config and share URL can also be replaced
 * after parsing.
 */
package com.ralvevex.app2449.model.settings;

import com.google.gson.annotations.SerializedName;

public class AppSettings {

    @SerializedName("isPricesHidden")
    private boolean mIsPricesHidden;

    @SerializedName("isShopAvailable")
    private boolean mIsShopAvailable;

    /**
     * This field backs both isBookingAvailable() and setIsBookingAvailable; its JSON key is
     * isBookingAvailable.
     */
    @SerializedName("isBookingAvailable")
    private boolean mIsBookingAvalilable;

    @SerializedName("isAlbumsOnlyShown")
    private boolean mIsAlbumsOnlyShown;

    @SerializedName("canUserPostFeed")
    private boolean mCanUserPostFeed;

    @SerializedName("isDeliveryPaymentAvailable")
    private boolean mIsDeliveryPaymentAvailable;

    @SerializedName("isPickFromStoreAvailable")
    private boolean mIsPickFromStoreAvailable;

    @SerializedName("isCreditCardPaymentAvailable")
    private boolean mIsCreditCardPaymentAvailable;

    @SerializedName("isCashPaymentAvailable")
    private boolean mIsCashPaymentAvailable;

    @SerializedName("isShopAvailableAllTime")
    private boolean mIsShopAvailableAllTime;

    @SerializedName("hasPurchaseFeedback")
    private boolean mHasPurchaseFeedback;

    @SerializedName("hasBookingFeedback")
    private boolean mHasBookingFeedback;

    /**
     * The value is copied from JSON with no unit conversion; a missing key gives 0.
     */
    @SerializedName("upfrontBookingPeriod")
    private long mUpfrontBookingPeriodMs;

    /**
     * As with the upfront period, the number is taken as stored, and an absent key yields 0.
     */
    @SerializedName("bookingCancellationTime")
    private long mBookingCancellationTimeMs;

    @SerializedName("share")
    private ShareConfig mShare;

    /**
     * Unlike the other fields this is package-private, so classes in this package can read or set
     * it directly, not only through the accessors.
     */
    @SerializedName("shareUrl")
    String mSharedUrl;

    public String getSharedUrl() {
        return mSharedUrl;
    }

    public void setSharedUrl(String url) {
        this.mSharedUrl = url;
    }
    public boolean hasBookingFeedback() {
        return mHasBookingFeedback;
    }

    public boolean hasPurchaseFeedback() {
        return mHasPurchaseFeedback;
    }

    /**
     * This is null when the share key is missing from the JSON.
     */
    public ShareConfig getShareConfig() {
        return mShare;
    }

    public void setShareConfig(ShareConfig share) {
        this.mShare = share;
    }

    public void setIsPricesHidden(boolean isPricesHidden) {
        this.mIsPricesHidden = isPricesHidden;
    }

    public boolean isPricesHidden() {
        return mIsPricesHidden;
    }

    public void setIsShopAvailable(boolean isShopAvailable) {
        this.mIsShopAvailable = isShopAvailable;
    }

    public boolean isShopAvailable() {
        return mIsShopAvailable;
    }

    public void setIsBookingAvailable(boolean isBookingAvailable) {
        this.mIsBookingAvalilable = isBookingAvailable;
    }

    public boolean isBookingAvailable() {
        return mIsBookingAvalilable;
    }

    /**
     * This flag has no setter, so only Gson sets it.
     */
    public boolean isAlbumsOnlyShown() {
        return mIsAlbumsOnlyShown;
    }

    public void setCanUserPostFeed(boolean canUserPostFeed) {
        this.mCanUserPostFeed = canUserPostFeed;
    }

    public boolean canUserPostFeed() {
        return mCanUserPostFeed;
    }

    public boolean isDeliveryPaymentAvailable() {
        return mIsDeliveryPaymentAvailable;
    }

    public boolean isPickFromStoreAvailable() {
        return mIsPickFromStoreAvailable;
    }

    public boolean isCreditCardPaymentAvailable() {
        return mIsCreditCardPaymentAvailable;
    }

    public boolean isCashPaymentAvailable() {
        return mIsCashPaymentAvailable;
    }

    public boolean isShopAvailableAllTime() {
        return mIsShopAvailableAllTime;
    }

    /**
     * This returns the raw upfrontBookingPeriod value; the Ms suffix reflects the name only, and
     * no conversion happens here.
     */
    public long upfrontBookingPeriodMs() {
        return mUpfrontBookingPeriodMs;
    }

    public long bookingCancellationTimeMs() {
        return mBookingCancellationTimeMs;
    }

    /**
     * Only four of the flags are printed; payment, delivery, feedback and timing values do not
     * appear in the log output.
     */
    @Override
    public String toString() {
        return AppSettings.class.getSimpleName()
                + ", isPricesHidden<" + mIsPricesHidden + ">"
                + ", isShopAvailable<" + mIsShopAvailable + ">"
                + ", isBookingAvailable<" + mIsBookingAvalilable + ">"
                + ", canUserPostFeed<" + mCanUserPostFeed + ">";
    }
}
