/*
 * Fills the injected fields of a BaseActivity from a set of providers, one per field. The
 * constructor and the static create method take the providers in the same fixed order and only
 * store them. injectMembers calls get() on each provider and writes the result straight into the
 * activity's package-private fields, which is why this type sits in the same package. Each static
 * injectX method sets a single field from the provider it is given, for callers that need only
 * that field.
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
import com.ralvevex.app2449.model.tool.CurrenciesManager;
import com.ralvevex.app2449.model.tool.MyCartManager;
import com.ralvevex.app2449.model.tool.ProductCartManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Providers are asked for values only inside an inject call, not here, so whether a field gets a
   * shared or a fresh instance depends on how the provider is bound.
   */
  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<CurrenciesManager> mCurrenciesManagerProvider;

  private final Provider<MarketingPopupConfig> mMarketingPopupConfigProvider;

  private final Provider<NotificationHandler> mNotificationHandlerProvider;

  private final Provider<RequestManager> mRequestManagerProvider;

  private final Provider<LoginPopupConfig> mLoginPopupConfigProvider;

  private final Provider<UnreadMessagesConfig> mUnreadMessagesConfigProvider;

  private final Provider<ImageDownloader> mImageDownloaderProvider;

  private final Provider<MyCartManager> mMyCartManagerProvider;

  private final Provider<ProductCartManager> mProductCartManagerProvider;

  private final Provider<AppConfigStorage> mAppConfigStorageProvider;

  private final Provider<MenuConfigStorage> mMenuConfigStorageProvider;

  private final Provider<AppIdStorage> mAppIdStorageProvider;

  /**
   * Stores the providers without calling them; no argument is checked for null, so a null provider
   * fails only when injection calls get() on it.
   */
  public BaseActivity_MembersInjector(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<CurrenciesManager> mCurrenciesManagerProvider,
      Provider<MarketingPopupConfig> mMarketingPopupConfigProvider,
      Provider<NotificationHandler> mNotificationHandlerProvider,
      Provider<RequestManager> mRequestManagerProvider,
      Provider<LoginPopupConfig> mLoginPopupConfigProvider,
      Provider<UnreadMessagesConfig> mUnreadMessagesConfigProvider,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<MyCartManager> mMyCartManagerProvider,
      Provider<ProductCartManager> mProductCartManagerProvider,
      Provider<AppConfigStorage> mAppConfigStorageProvider,
      Provider<MenuConfigStorage> mMenuConfigStorageProvider,
      Provider<AppIdStorage> mAppIdStorageProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mCurrenciesManagerProvider = mCurrenciesManagerProvider;
    this.mMarketingPopupConfigProvider = mMarketingPopupConfigProvider;
    this.mNotificationHandlerProvider = mNotificationHandlerProvider;
    this.mRequestManagerProvider = mRequestManagerProvider;
    this.mLoginPopupConfigProvider = mLoginPopupConfigProvider;
    this.mUnreadMessagesConfigProvider = mUnreadMessagesConfigProvider;
    this.mImageDownloaderProvider = mImageDownloaderProvider;
    this.mMyCartManagerProvider = mMyCartManagerProvider;
    this.mProductCartManagerProvider = mProductCartManagerProvider;
    this.mAppConfigStorageProvider = mAppConfigStorageProvider;
    this.mMenuConfigStorageProvider = mMenuConfigStorageProvider;
    this.mAppIdStorageProvider = mAppIdStorageProvider;
  }

  /**
   * Builds the same object as the constructor but returns it as the MembersInjector interface, so
   * callers need not depend on this concrete class.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<CurrenciesManager> mCurrenciesManagerProvider,
      Provider<MarketingPopupConfig> mMarketingPopupConfigProvider,
      Provider<NotificationHandler> mNotificationHandlerProvider,
      Provider<RequestManager> mRequestManagerProvider,
      Provider<LoginPopupConfig> mLoginPopupConfigProvider,
      Provider<UnreadMessagesConfig> mUnreadMessagesConfigProvider,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<MyCartManager> mMyCartManagerProvider,
      Provider<ProductCartManager> mProductCartManagerProvider,
      Provider<AppConfigStorage> mAppConfigStorageProvider,
      Provider<MenuConfigStorage> mMenuConfigStorageProvider,
      Provider<AppIdStorage> mAppIdStorageProvider) {
    return new BaseActivity_MembersInjector(
        mAccountManagerProvider,
        mCurrenciesManagerProvider,
        mMarketingPopupConfigProvider,
        mNotificationHandlerProvider,
        mRequestManagerProvider,
        mLoginPopupConfigProvider,
        mUnreadMessagesConfigProvider,
        mImageDownloaderProvider,
        mMyCartManagerProvider,
        mProductCartManagerProvider,
        mAppConfigStorageProvider,
        mMenuConfigStorageProvider,
        mAppIdStorageProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected at once with a clear message rather than failing at the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every provider is called once per injection; injecting the same activity twice replaces all
    // thirteen fields with whatever the providers return the second time.
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mCurrenciesManager = mCurrenciesManagerProvider.get();
    instance.mMarketingPopupConfig = mMarketingPopupConfigProvider.get();
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
    instance.mRequestManager = mRequestManagerProvider.get();
    instance.mLoginPopupConfig = mLoginPopupConfigProvider.get();
    instance.mUnreadMessagesConfig = mUnreadMessagesConfigProvider.get();
    instance.mImageDownloader = mImageDownloaderProvider.get();
    instance.mMyCartManager = mMyCartManagerProvider.get();
    instance.mProductCartManager = mProductCartManagerProvider.get();
    instance.mAppConfigStorage = mAppConfigStorageProvider.get();
    instance.mMenuConfigStorage = mMenuConfigStorageProvider.get();
    instance.mAppIdStorage = mAppIdStorageProvider.get();
  }

  /**
   * Sets only mAccountManager and leaves the other fields unchanged; the static methods below
   * follow the same pattern, each for its own field.
   */
  public static void injectMAccountManager(
      BaseActivity instance, Provider<AccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMCurrenciesManager(
      BaseActivity instance, Provider<CurrenciesManager> mCurrenciesManagerProvider) {
    instance.mCurrenciesManager = mCurrenciesManagerProvider.get();
  }

  public static void injectMMarketingPopupConfig(
      BaseActivity instance, Provider<MarketingPopupConfig> mMarketingPopupConfigProvider) {
    instance.mMarketingPopupConfig = mMarketingPopupConfigProvider.get();
  }

  public static void injectMNotificationHandler(
      BaseActivity instance, Provider<NotificationHandler> mNotificationHandlerProvider) {
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
  }

  public static void injectMRequestManager(
      BaseActivity instance, Provider<RequestManager> mRequestManagerProvider) {
    instance.mRequestManager = mRequestManagerProvider.get();
  }

  public static void injectMLoginPopupConfig(
      BaseActivity instance, Provider<LoginPopupConfig> mLoginPopupConfigProvider) {
    instance.mLoginPopupConfig = mLoginPopupConfigProvider.get();
  }

  public static void injectMUnreadMessagesConfig(
      BaseActivity instance, Provider<UnreadMessagesConfig> mUnreadMessagesConfigProvider) {
    instance.mUnreadMessagesConfig = mUnreadMessagesConfigProvider.get();
  }

  public static void injectMImageDownloader(
      BaseActivity instance, Provider<ImageDownloader> mImageDownloaderProvider) {
    instance.mImageDownloader = mImageDownloaderProvider.get();
  }

  public static void injectMMyCartManager(
      BaseActivity instance, Provider<MyCartManager> mMyCartManagerProvider) {
    instance.mMyCartManager = mMyCartManagerProvider.get();
  }

  public static void injectMProductCartManager(
      BaseActivity instance, Provider<ProductCartManager> mProductCartManagerProvider) {
    instance.mProductCartManager = mProductCartManagerProvider.get();
  }

  public static void injectMAppConfigStorage(
      BaseActivity instance, Provider<AppConfigStorage> mAppConfigStorageProvider) {
    instance.mAppConfigStorage = mAppConfigStorageProvider.get();
  }

  public static void injectMMenuConfigStorage(
      BaseActivity instance, Provider<MenuConfigStorage> mMenuConfigStorageProvider) {
    instance.mMenuConfigStorage = mMenuConfigStorageProvider.get();
  }

  /**
   * Like the other single-field setters, it does not check the instance, so a null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectMAppIdStorage(
      BaseActivity instance, Provider<AppIdStorage> mAppIdStorageProvider) {
    instance.mAppIdStorage = mAppIdStorageProvider.get();
  }
}
