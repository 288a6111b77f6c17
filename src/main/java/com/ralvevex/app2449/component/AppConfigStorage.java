/*
 * Contract for storing a whole AppConfig and reading typed parts of the app configuration back.
 * Those parts are the settings, currencies, delivery providers, shop schedule, style, brand, terms
 * of use and their file name, booking config and popups, plus an auth popup flag. isValid is a
 * separate check callers can make.
 */
package com.ralvevex.app2449.component;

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

import java.util.List;

public interface AppConfigStorage {

    void store(AppConfig appConfig);

    boolean isValid();

    AppSettings appSettings();

    List<Currency> availableCurrencies();

    List<DeliveryProvider> deliveryProviders();

    ShopSchedule shopSchedule();

    AppStyle appStyle();

    AppBrand appBrand();

    TermsOfUse termsOfUse();

    String termsOfUserFileName();

    BookingConfig bookingConfig();

    List<AppPopup> appPopups();

    boolean isAuthPopupEnable();

}
