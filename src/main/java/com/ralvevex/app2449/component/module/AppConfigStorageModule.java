/*
 * Supplies the AppConfigStorage singleton, which holds the app's remote configuration both in
 * fields and in SharedPreferences as Gson JSON. store splits an AppConfig into its parts, and each
 * private store method sets the cached field and writes that part's JSON under its own key;
 * currencies are also handed to CurrenciesManager. Each getter returns the cached field and, while
 * that field is null, fills it from the preferences, so values survive a restart and are parsed no
 * more once found. isValid requires both brand and settings to be readable.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.component.AppConfigStorage;
import com.ralvevex.app2449.model.about.DailySchedule;
import com.ralvevex.app2449.model.about.ShopSchedule;
import com.ralvevex.app2449.model.about.TermsOfUse;
import com.ralvevex.app2449.model.settings.AppBrand;
import com.ralvevex.app2449.model.settings.AppConfig;
import com.ralvevex.app2449.model.settings.AppPopup;
import com.ralvevex.app2449.model.settings.AppSettings;
import com.ralvevex.app2449.model.settings.AppStyle;
import com.ralvevex.app2449.model.settings.BookingConfig;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.settings.DeliveryProvider;
import com.ralvevex.app2449.model.tool.CurrenciesManager;
import com.ralvevex.app2449.util.ListParameterizedType;
import com.google.gson.Gson;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@dagger.Module
public class AppConfigStorageModule {

    /**
     * One preference key per stored part. Each key holds a JSON string written by storeJsonObject.
     */
    private static final String APP_BRAND_PREF = "APP_BRAND_PREF";
    private static final String APP_STYLE_PREF = "APP_STYLE_PREF";
    private static final String APP_SETTINGS_PREF = "APP_SETTINGS_PREF";
    private static final String APP_CURRENCIES_PREF = "APP_CURRENCIES_PREF";
    private static final String APP_POPUPS_PREF = "APP_POPUPS_PREF";
    private static final String AUTH_POPUP_PREF = "AUTH_POPUP_PREF";
    private static final String TERMS_OF_USE_PREF = "TERMS_OF_USE_PREF";
    private static final String TERMS_OF_USE_FILE_NAME_PREF = "TERMS_OF_USE_FILE_NAME_PREF";
    private static final String DELIVERY_PROVIDERS_PREF = "DELIVERY_PROVIDERS_PREF";
    private static final String SHOP_SCHEDULE_PREF = "SHOP_SCHEDULE_PREF";
    private static final String BOOKING_CONFIG_PREF = "BOOKING_CONFIG_PREF";

    @Provides
    @Singleton
    AppConfigStorage provideAppConfigStorage(final SharedPreferences sharedPreferences, final Gson gson,
                                             final CurrenciesManager currenciesManager) {
        return new AppConfigStorage() {

            // In-memory copies. Null means not yet loaded, or nothing stored, and sends the
            // getters to SharedPreferences.
            private AppBrand mAppBrand;
            private AppStyle mAppStyle;
            private AppSettings mAppSettings;
            private List<Currency> mAvailableCurrencies;
            private List<AppPopup> mAppPopups;
            // Boxed so that null can mean "not loaded", as distinct from a stored false.
            private Boolean isAuthPopupEnable;
            private TermsOfUse mTermsOfUse;
            private List<DeliveryProvider> mDeliveryProviders;
            private ShopSchedule mShopSchedule;
            private BookingConfig mBookingConfig;

            @Override
            public void store(AppConfig appConfig) {
                storeShopSchedule(appConfig.timeOffsetInHours(), appConfig.dailySchedules());
                storeDeliveryProviders(appConfig.deliveryProviders());
                storeCurrencies(appConfig.currencies());
                storeIsAuthPopupEnable(appConfig.isAuthPopupEnable());
                storeAppPopups(appConfig.getAppPopups());
                storeAppBrand(appConfig.brand());
                storeAppStyle(appConfig.getAppStyle());
                storeAppSettings(appConfig.settings());
                storeTermsOfUseFileName(appConfig.getTermsOfUseFileName());
                storeTermsOfUse(appConfig.getTermsOfUse());
                storeBookingConfig(appConfig.bookingConfig());
                // Currencies are kept twice: once as this storage's own copied list under
                // APP_CURRENCIES_PREF, and once in CurrenciesManager, which receives the list as
                // given.
                currenciesManager.store(appConfig.currencies());
            }

            @Override
            public boolean isValid() {
                // Both getters may read from preferences. With nothing stored yet, this is false
                // until store runs.
                return appBrand() != null && appSettings() != null;
            }

            @Override
            public boolean isAuthPopupEnable() {
                if (isAuthPopupEnable == null) {
                    // Defaults to false when no flag is stored. The result is cached, so later
                    // calls skip the preferences.
                    Boolean authPopupEnable = restoreJsonObject(AUTH_POPUP_PREF, Boolean.class);
                    isAuthPopupEnable = authPopupEnable != null ? authPopupEnable : false;
                }
                return isAuthPopupEnable;
            }

            @Override
            public List<AppPopup> appPopups() {
                if (mAppPopups == null) {
                    // The list is created before reading, so even with nothing stored the field
                    // becomes an empty list and later calls return it without reading again. Every
                    // call returns the same list object, so callers share it.
                    mAppPopups = new ArrayList<>();
                    List<AppPopup> appPopups = restoreJsonList(APP_POPUPS_PREF, AppPopup.class);
                    if (appPopups != null) {
                        mAppPopups.addAll(appPopups);
                    }
                }
                return mAppPopups;
            }

            @Override
            public TermsOfUse termsOfUse() {
                if (mTermsOfUse == null) {
                    mTermsOfUse = restoreJsonObject(TERMS_OF_USE_PREF, TermsOfUse.class);
                }
                return mTermsOfUse;
            }

            @Override
            public String termsOfUserFileName() {
                // Not cached: each call parses the stored JSON again, and it returns null when
                // nothing is stored.
                return restoreJsonObject(TERMS_OF_USE_FILE_NAME_PREF, String.class);
            }

            private void storeShopSchedule(int timeOffset, List<DailySchedule> dailySchedules) {
                // Bundles the hour offset with the day schedules into one ShopSchedule, so both
                // are read back together under a single key.
                mShopSchedule = new ShopSchedule(timeOffset, dailySchedules);
                storeJsonObject(mShopSchedule, SHOP_SCHEDULE_PREF);
            }

            private void storeTermsOfUseFileName(String termsOfUseFileName) {
                storeJsonObject(termsOfUseFileName, TERMS_OF_USE_FILE_NAME_PREF);
            }

            private void storeIsAuthPopupEnable(boolean isAuthPopupEnable) {
                // Setting the field here means that after this call, isAuthPopupEnable() no longer
                // reads the preferences.
                this.isAuthPopupEnable = isAuthPopupEnable;
                storeJsonObject(isAuthPopupEnable, AUTH_POPUP_PREF);
            }

            private void storeTermsOfUse(TermsOfUse termsOfUse) {
                mTermsOfUse = termsOfUse;
                storeJsonObject(termsOfUse, TERMS_OF_USE_PREF);
            }

            private void storeBookingConfig(BookingConfig bookingConfig) {
                mBookingConfig = bookingConfig;
                storeJsonObject(bookingConfig, BOOKING_CONFIG_PREF);
            }

            @Override
            public ShopSchedule shopSchedule() {
                if (mShopSchedule == null) {
                    mShopSchedule = restoreJsonObject(SHOP_SCHEDULE_PREF, ShopSchedule.class);
                }
                return mShopSchedule;
            }

            private void storeDeliveryProviders(List<DeliveryProvider> deliveryProviders) {
                // Copies into a new list so later changes to the caller's list do not reach the
                // cache. A null argument would make addAll throw.
                mDeliveryProviders = new ArrayList<>();
                mDeliveryProviders.addAll(deliveryProviders);
                storeJsonObject(mDeliveryProviders, DELIVERY_PROVIDERS_PREF);
            }

            private void storeCurrencies(List<Currency> currencies) {
                // Same copy-then-persist steps as storeDeliveryProviders, here for the currency
                // list.
                mAvailableCurrencies = new ArrayList<>();
                mAvailableCurrencies.addAll(currencies);
                storeJsonObject(mAvailableCurrencies, APP_CURRENCIES_PREF);
            }

            private void storeAppPopups(List<AppPopup> appPopups) {
                mAppPopups = new ArrayList<>();
                mAppPopups.addAll(appPopups);
                storeJsonObject(mAppPopups, APP_POPUPS_PREF);
            }

            @Override
            public List<DeliveryProvider> deliveryProviders() {
                // Same lazy loading as appPopups: the result is an empty list when nothing is
                // stored under the key.
                if (mDeliveryProviders == null) {
                    mDeliveryProviders = new ArrayList<>();
                    List<DeliveryProvider> deliveryProviders = restoreJsonList(DELIVERY_PROVIDERS_PREF,
                            DeliveryProvider.class);
                    if (deliveryProviders != null) {
                        mDeliveryProviders.addAll(deliveryProviders);
                    }
                }
                return mDeliveryProviders;
            }

            @Override
            public List<Currency> availableCurrencies() {
                if (mAvailableCurrencies == null) {
                    mAvailableCurrencies = new ArrayList<>();
                    List<Currency> currencies = restoreJsonList(APP_CURRENCIES_PREF, Currency.class);
                    if (currencies != null) {
                        mAvailableCurrencies.addAll(currencies);
                    }
                }
                return mAvailableCurrencies;
            }

            private void storeAppBrand(AppBrand appBrand) {
                mAppBrand = appBrand;
                storeJsonObject(appBrand, APP_BRAND_PREF);
            }

            private void storeAppStyle(AppStyle appStyle) {
                mAppStyle = appStyle;
                storeJsonObject(appStyle, APP_STYLE_PREF);
            }

            @Override
            public AppBrand appBrand() {
                // Stays null while nothing is stored, so each call reads the preferences again
                // until a brand is found.
                if (mAppBrand == null) {
                    mAppBrand = restoreJsonObject(APP_BRAND_PREF, AppBrand.class);
                }
                return mAppBrand;
            }

            @Override
            public AppStyle appStyle() {
                if (mAppStyle == null) {
                    mAppStyle = restoreJsonObject(APP_STYLE_PREF, AppStyle.class);
                }
                return mAppStyle;
            }

            private void storeAppSettings(AppSettings appSettings) {
                mAppSettings = appSettings;
                storeJsonObject(appSettings, APP_SETTINGS_PREF);
            }

            @Override
            public AppSettings appSettings() {
                if (mAppSettings == null) {
                    mAppSettings = restoreJsonObject(APP_SETTINGS_PREF, AppSettings.class);
                }
                return mAppSettings;
            }

            @Override
            public BookingConfig bookingConfig() {
                if (mBookingConfig == null) {
                    mBookingConfig = restoreJsonObject(BOOKING_CONFIG_PREF, BookingConfig.class);
                }
                return mBookingConfig;
            }

            private void storeJsonObject(Object o, String key) {
                // Gson writes a null argument as the text null, which restoreJsonObject parses
                // back to null. apply() makes the value visible to the next read at once.
                String json = gson.toJson(o);
                sharedPreferences.edit()
                        .putString(key, json)
                        .apply();
            }

            private <T> T restoreJsonObject(String key, Class<T> clazz) {
                // A missing key gives null, and Gson.fromJson returns null for a null string, so
                // the getters see null.
                String json = sharedPreferences.getString(key, null);
                return gson.fromJson(json, clazz);
            }

            private <T> List<T> restoreJsonList(String key, Class<T> clazz) {
                // Unlike restoreJsonObject, the default here is an empty string. Gson returns null
                // for empty input, and the list getters turn that null into an empty list. The
                // ListParameterizedType built from clazz is passed as the target type.
                String json = sharedPreferences.getString(key, "");
                return gson.fromJson(json, new ListParameterizedType(clazz));
            }

        };
    }

}
