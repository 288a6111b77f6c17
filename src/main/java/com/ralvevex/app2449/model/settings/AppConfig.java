/*
 * Root of the app configuration that Gson builds from JSON. It groups style, brand, feature
 * settings, currencies, delivery providers, daily schedules, popups, booking config and
 * terms-of-use data. Gson leaves object fields null when their keys are missing, so the is…Valid
 * methods let callers check that a part exists before using it. A few setters let code replace
 * popups, settings, the terms file name and the auth-popup flag after parsing.
 */
package com.ralvevex.app2449.model.settings;

import com.ralvevex.app2449.model.about.DailySchedule;
import com.ralvevex.app2449.model.about.TermsOfUse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
    @SerializedName("style")
    private AppStyle mAppStyle;

    @SerializedName("currencies")
    private List<Currency> mCurrencies;

    @SerializedName("appBrand")
    private AppBrand mBrand;

    @SerializedName("settings")
    private AppSettings mSettings;

    @SerializedName("shipmentProviders")
    private List<DeliveryProvider> mDeliveryProviders;

    @SerializedName("sessions")
    private List<DailySchedule> mDailySchedules;

    /**
     * This is a primitive int, so a missing key reads as 0 hours.
     */
    @SerializedName("timeOffsetInHours")
    private int mTimeOffsetInHours;

    /**
     * A missing key leaves this false.
     */
    @SerializedName("isAuthPopupEnable")
    private boolean isAuthPopupEnable;

    @SerializedName("appPopups")
    private List<AppPopup> mAppPopups;

    @SerializedName("bookingSettingsConfig")
    private BookingConfig mBookingConfig;

    @SerializedName("termsOfUseFileName")
    private String mTermsOfUseFileName;

    @SerializedName("termsOfUse")
    private TermsOfUse mTermsOfUse;

    public boolean isAuthPopupEnable() {
        return isAuthPopupEnable;
    }

    public void setAuthPopupEnable(boolean authPopupEnable) {
        this.isAuthPopupEnable = authPopupEnable;
    }

    public AppStyle getAppStyle() {
        return mAppStyle;
    }

    public List<AppPopup> getAppPopups() {
        return mAppPopups;
    }

    public void setAppPopups(List<AppPopup> appPopups) {
        this.mAppPopups = appPopups;
    }

    public TermsOfUse getTermsOfUse() { return mTermsOfUse; }

    public int timeOffsetInHours() {
        return mTimeOffsetInHours;
    }

    public List<DailySchedule> dailySchedules() {
        return mDailySchedules;
    }

    public boolean isDailySchedulesValid() {
        return isListValid(mDailySchedules);
    }

    /**
     * If the key was missing this returns a new empty list, so callers can always iterate. The
     * list is not stored, so anything added to it is lost.
     */
    public List<Currency> currencies() {
        return mCurrencies != null ? mCurrencies : new ArrayList<Currency>();
    }

    public String getTermsOfUseFileName() {
        return mTermsOfUseFileName;
    }

    public void setTermsOfUseFileName(String termsOfUseFileName) {
        this.mTermsOfUseFileName = termsOfUseFileName;
    }

    /**
     * This may return null; call isBrandValid() first.
     */
    public AppBrand brand() {
        return mBrand;
    }

    /**
     * This checks only that the brand object exists; its own fields may still be null.
     */
    public boolean isBrandValid() {
        return mBrand != null;
    }

    public AppSettings settings() {
        return mSettings;
    }

    public void setSettings(AppSettings settings) {
        this.mSettings = settings;
    }

    public boolean isSettingsValid() {
        return mSettings != null;
    }

    /**
     * Unlike currencies(), this can return null; check isDeliveryProvidersValid() first.
     */
    public List<DeliveryProvider> deliveryProviders() {
        return mDeliveryProviders;
    }

    public boolean isDeliveryProvidersValid() {
        return isListValid(mDeliveryProviders);
    }

    /**
     * Null and empty lists both count as invalid, so after a true result callers can iterate
     * without a null check.
     */
    private boolean isListValid(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * There is no validity check for this part, so it may be null when the key is absent.
     */
    public BookingConfig bookingConfig() {
        return mBookingConfig;
    }

    /**
     * Only currencies, brand and settings are printed. Each list and object prints through its own
     * toString.
     */
    @Override
    public String toString() {
        return AppConfig.class.getSimpleName()
                + ", currencies<" + mCurrencies + ">"
                + ", brand<" + mBrand + ">"
                + ", settings<" + mSettings + ">";
    }
}
