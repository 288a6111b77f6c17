/*
 * Declares what the base activity offers to code that works with it: the injected services, the
 * stored app and menu configuration, and values built from them. BaseActivity implements it either
 * by returning an injected field directly or by working out a value on first request and caching
 * it.
 */
package com.ralvevex.app2449.activity.base;

import com.ralvevex.app2449.AppIdStorage;
import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.AppConfigStorage;
import com.ralvevex.app2449.component.MenuConfigStorage;
import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.notification.NotificationHandler;
import com.ralvevex.app2449.component.stat.LoginPopupConfig;
import com.ralvevex.app2449.component.stat.MarketingPopupConfig;
import com.ralvevex.app2449.component.stat.UnreadMessagesConfig;
import com.ralvevex.app2449.model.settings.BrandGradient;
import com.ralvevex.app2449.model.settings.Currency;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractBookingTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractFeedTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractGalleryTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMainTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractMenuTemplate;
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractShopTemplate;
import com.ralvevex.app2449.model.tool.CurrenciesManager;
import com.ralvevex.app2449.model.tool.MyCartManager;
import com.ralvevex.app2449.model.tool.ProductCartManager;

import java.util.List;

public interface BaseContract {

    AppConfigStorage appConfigStorage();

    MenuConfigStorage menuConfigStorage();

    AccountManager getAccountManager();

    CurrenciesManager getCurrenciesManager();

    /**
     * BaseActivity takes it from the logged-in account first, then from stored settings, then from
     * the currencies default.
     */
    Currency getCurrency();

    MarketingPopupConfig getMarketingPopupConfig();

    LoginPopupConfig getLoginPopupConfig();

    UnreadMessagesConfig getUnreadMessagesConfig();

    NotificationHandler getNotificationHandler();

    RequestManager getRequestManager();

    MyCartManager getMyCartManager();

    ProductCartManager getProductCartManager();

    ImageDownloader getImageDownloader();

    /**
     * Can be null when no account exists, hence the boxed Integer.
     */
    Integer getLoggedUserId();

    AppIdStorage appIdStorage();

    /**
     * Primitive int, unlike getLoggedUserId, so an implementation can never return null here.
     */
    int appId();

    AbstractFeedTemplate getFeedTemplate();

    AbstractShopTemplate getShopTemplate();

    AbstractMenuTemplate getMenuTemplate();

    AbstractGalleryTemplate getGalleryTemplate();

    AbstractBookingTemplate getBookingTemplate();

    AbstractMainTemplate getMainTemplate();

    /**
     * Returns a resolved colour int; BaseActivity falls back to the primary colour when the menu
     * config gives none.
     */
    int getBrandColor();

    List<String> getBrandColors();

    BrandGradient getBrandGradient();
}
