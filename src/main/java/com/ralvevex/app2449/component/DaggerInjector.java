/*
 * Builds and holds the app's shared object graph. A Builder collects module instances, insists on
 * an AppModule and creates default instances of the rest, then the private constructor runs
 * initialize. initialize wires one provider per dependency, handing each the providers it needs.
 * Every provider is wrapped in DoubleCheck.provider, so each dependency is created on its first
 * get() and that same instance is returned for the lifetime of this injector. The inject methods
 * pass a target to a MembersInjector built from those shared providers, and the two accessors
 * return the cached NotificationHandler and RequestManager.
 */
package com.ralvevex.app2449.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralvevex.app2449.AppIdStorage;
import com.ralvevex.app2449.UserLocationService;
import com.ralvevex.app2449.UserLocationService_MembersInjector;
import com.ralvevex.app2449.activity.base.BaseActivity;
import com.ralvevex.app2449.activity.base.BaseActivity_MembersInjector;
import com.ralvevex.app2449.component.module.AccountManagerModule;
import com.ralvevex.app2449.component.module.AccountManagerModule_ProvideAccountManagerFactory;
import com.ralvevex.app2449.component.module.AppConfigStorageModule;
import com.ralvevex.app2449.component.module.AppConfigStorageModule_ProvideAppConfigStorageFactory;
import com.ralvevex.app2449.component.module.AppIdStorageModule;
import com.ralvevex.app2449.component.module.AppIdStorageModule_ProvideAppIdStorageFactory;
import com.ralvevex.app2449.component.module.AppModule;
import com.ralvevex.app2449.component.module.AppModule_ProvidesApplicationContextFactory;
import com.ralvevex.app2449.component.module.AppModule_ProvidesApplicationFactory;
import com.ralvevex.app2449.component.module.CurrenciesModule;
import com.ralvevex.app2449.component.module.CurrenciesModule_ProvideCurrenciesManagerFactory;
import com.ralvevex.app2449.component.module.LoginPopupConfigModule;
import com.ralvevex.app2449.component.module.LoginPopupConfigModule_ProvideSharePopupConfigFactory;
import com.ralvevex.app2449.component.module.MarketingPopupConfigModule;
import com.ralvevex.app2449.component.module.MarketingPopupConfigModule_ProvideSharePopupConfigFactory;
import com.ralvevex.app2449.component.module.MenuConfigStorageModule;
import com.ralvevex.app2449.component.module.MenuConfigStorageModule_ProvideMenuConfigStorageFactory;
import com.ralvevex.app2449.component.module.MyCartManagerModule;
import com.ralvevex.app2449.component.module.MyCartManagerModule_ProvideMyCartManagerFactory;
import com.ralvevex.app2449.component.module.NotificationHandlerModule;
import com.ralvevex.app2449.component.module.NotificationHandlerModule_ProvideNotificationHandlerFactory;
import com.ralvevex.app2449.component.module.ProductCartManagerModule;
import com.ralvevex.app2449.component.module.ProductCartManagerModule_ProvideProductCartManagerFactory;
import com.ralvevex.app2449.component.module.RequestManagerModule;
import com.ralvevex.app2449.component.module.RequestManagerModule_ProvidesRequestManagerFactory;
import com.ralvevex.app2449.component.module.RestModule;
import com.ralvevex.app2449.component.module.RestModule_ProvideGsonFactory;
import com.ralvevex.app2449.component.module.RestModule_ProvideImageDownloaderFactory;
import com.ralvevex.app2449.component.module.RestModule_ProvideOkHttpCacheFactory;
import com.ralvevex.app2449.component.module.RestModule_ProvideOkHttpClientFactory;
import com.ralvevex.app2449.component.module.RestModule_ProvidePicassoFactory;
import com.ralvevex.app2449.component.module.RestModule_ProvideRetrofitFactory;
import com.ralvevex.app2449.component.module.ServerApiModule;
import com.ralvevex.app2449.component.module.ServerApiModule_ProvidesRalveVexApiFactory;
import com.ralvevex.app2449.component.module.SharedPreferencesModule;
import com.ralvevex.app2449.component.module.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import com.ralvevex.app2449.component.module.UnreadChatNotificationModule;
import com.ralvevex.app2449.component.module.UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory;
import com.ralvevex.app2449.component.network.RalveVexApi;
import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.notification.NotificationHandler;
import com.ralvevex.app2449.component.stat.LoginPopupConfig;
import com.ralvevex.app2449.component.stat.MarketingPopupConfig;
import com.ralvevex.app2449.component.stat.UnreadMessagesConfig;
import com.ralvevex.app2449.model.tool.CurrenciesManager;
import com.ralvevex.app2449.model.tool.MyCartManager;
import com.ralvevex.app2449.model.tool.ProductCartManager;
import com.ralvevex.app2449.push.gcm.GcmRegistrationIntentService;
import com.ralvevex.app2449.push.gcm.GcmRegistrationIntentService_MembersInjector;
import com.ralvevex.app2449.push.gcm.NotificationListenerService;
import com.ralvevex.app2449.push.gcm.NotificationListenerService_MembersInjector;
import com.ralvevex.app2449.service.ChatService;
import com.ralvevex.app2449.service.ChatService_MembersInjector;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerInjector implements Injector {
  /**
   * Root of the graph: the SharedPreferences provider and the OkHttp cache provider are both built
   * from this Application.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Feeds more consumers than any other provider: unread messages, account, currencies, both popup
   * configs, menu config, app id and app config storage.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<UnreadMessagesConfig> provideUnreadMessagesConfigProvider;

  private Provider<AccountManager> provideAccountManagerProvider;

  private Provider<CurrenciesManager> provideCurrenciesManagerProvider;

  /**
   * Holds the MarketingPopupConfig; provideSharePopupConfigProvider2 holds the LoginPopupConfig.
   */
  private Provider<MarketingPopupConfig> provideSharePopupConfigProvider;

  private Provider<Context> providesApplicationContextProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<MenuConfigStorage> provideMenuConfigStorageProvider;

  private Provider<NotificationHandler> provideNotificationHandlerProvider;

  private Provider<AppIdStorage> provideAppIdStorageProvider;

  private Provider<Cache> provideOkHttpCacheProvider;

  /**
   * The one client instance that both Retrofit and Picasso receive, so API calls and image loading
   * share its cache and settings.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<RalveVexApi> providesRalveVexApiProvider;

  private Provider<RequestManager> providesRequestManagerProvider;

  private Provider<LoginPopupConfig> provideSharePopupConfigProvider2;

  private Provider<Picasso> providePicassoProvider;

  private Provider<ImageDownloader> provideImageDownloaderProvider;

  private Provider<MyCartManager> provideMyCartManagerProvider;

  private Provider<ProductCartManager> provideProductCartManagerProvider;

  private Provider<AppConfigStorage> provideAppConfigStorageProvider;

  /**
   * Each of these injectors is built once in initialize and reused on every inject call. It holds
   * providers rather than instances, so every injected object gets the same cached dependencies.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  private MembersInjector<GcmRegistrationIntentService> gcmRegistrationIntentServiceMembersInjector;

  private MembersInjector<UserLocationService> userLocationServiceMembersInjector;

  private MembersInjector<ChatService> chatServiceMembersInjector;

  private MembersInjector<NotificationListenerService> notificationListenerServiceMembersInjector;

  /**
   * Private, so an instance only comes from Builder.build, after every module field has been
   * filled.
   */
  private DaggerInjector(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Application and Context both come from the one required AppModule.
    this.providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    // SharedPreferences is built from the Application provider, so it needs
    // providesApplicationProvider assigned above.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            SharedPreferencesModule_ProvideSharedPreferencesFactory.create(
                builder.sharedPreferencesModule, providesApplicationProvider));
    this.provideUnreadMessagesConfigProvider =
        DoubleCheck.provider(
            UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory.create(
                builder.unreadChatNotificationModule, provideSharedPreferencesProvider));
    // The account manager depends on SharedPreferences and on the unread-messages config, so both
    // must be wired first.
    this.provideAccountManagerProvider =
        DoubleCheck.provider(
            AccountManagerModule_ProvideAccountManagerFactory.create(
                builder.accountManagerModule,
                provideSharedPreferencesProvider,
                provideUnreadMessagesConfigProvider));
    this.provideCurrenciesManagerProvider =
        DoubleCheck.provider(
            CurrenciesModule_ProvideCurrenciesManagerFactory.create(
                builder.currenciesModule, provideSharedPreferencesProvider));
    this.provideSharePopupConfigProvider =
        DoubleCheck.provider(
            MarketingPopupConfigModule_ProvideSharePopupConfigFactory.create(
                builder.marketingPopupConfigModule, provideSharedPreferencesProvider));
    this.providesApplicationContextProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationContextFactory.create(builder.appModule));
    this.provideGsonProvider =
        DoubleCheck.provider(RestModule_ProvideGsonFactory.create(builder.restModule));
    // Menu config storage combines SharedPreferences with the shared Gson instance.
    this.provideMenuConfigStorageProvider =
        DoubleCheck.provider(
            MenuConfigStorageModule_ProvideMenuConfigStorageFactory.create(
                builder.menuConfigStorageModule,
                provideSharedPreferencesProvider,
                provideGsonProvider));
    // NotificationHandler has the widest dependency set here: context, account manager, menu
    // config storage, Gson and unread-messages config. Its first get() therefore builds all of
    // them that are not yet cached.
    this.provideNotificationHandlerProvider =
        DoubleCheck.provider(
            NotificationHandlerModule_ProvideNotificationHandlerFactory.create(
                builder.notificationHandlerModule,
                providesApplicationContextProvider,
                provideAccountManagerProvider,
                provideMenuConfigStorageProvider,
                provideGsonProvider,
                provideUnreadMessagesConfigProvider));
    this.provideAppIdStorageProvider =
        DoubleCheck.provider(
            AppIdStorageModule_ProvideAppIdStorageFactory.create(
                builder.appIdStorageModule, provideSharedPreferencesProvider));
    // Start of the network chain, traced as Application to Cache to OkHttpClient to Retrofit to
    // RalveVexApi to RequestManager. Each step takes the provider assigned just before it.
    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(
            RestModule_ProvideOkHttpCacheFactory.create(builder.restModule, providesApplicationProvider));
    // Besides the cache, the client also takes the account manager and app id storage, so building
    // it creates those too.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            RestModule_ProvideOkHttpClientFactory.create(
                builder.restModule,
                provideAccountManagerProvider,
                provideAppIdStorageProvider,
                provideOkHttpCacheProvider));
    // Retrofit pairs the shared Gson with the shared OkHttpClient.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RestModule_ProvideRetrofitFactory.create(
                builder.restModule, provideGsonProvider, provideOkHttpClientProvider));
    this.providesRalveVexApiProvider =
        DoubleCheck.provider(
            ServerApiModule_ProvidesRalveVexApiFactory.create(
                builder.serverApiModule, provideRetrofitProvider));
    // RequestManager takes the API and, separately, the account manager. Both refer to the same
    // cached account manager instance the client uses.
    this.providesRequestManagerProvider =
        DoubleCheck.provider(
            RequestManagerModule_ProvidesRequestManagerFactory.create(
                builder.requestManagerModule, providesRalveVexApiProvider, provideAccountManagerProvider));
    this.provideSharePopupConfigProvider2 =
        DoubleCheck.provider(
            LoginPopupConfigModule_ProvideSharePopupConfigFactory.create(
                builder.loginPopupConfigModule, provideSharedPreferencesProvider));
    // Picasso reuses provideOkHttpClientProvider rather than a separate client, then
    // ImageDownloader wraps that Picasso.
    this.providePicassoProvider =
        DoubleCheck.provider(
            RestModule_ProvidePicassoFactory.create(
                builder.restModule, providesApplicationContextProvider, provideOkHttpClientProvider));
    this.provideImageDownloaderProvider =
        DoubleCheck.provider(
            RestModule_ProvideImageDownloaderFactory.create(builder.restModule, providePicassoProvider));
    // Both cart managers take only their module, so they have no ordering constraint relative to
    // the other providers.
    this.provideMyCartManagerProvider =
        DoubleCheck.provider(MyCartManagerModule_ProvideMyCartManagerFactory.create(builder.myCartManagerModule));
    this.provideProductCartManagerProvider =
        DoubleCheck.provider(
            ProductCartManagerModule_ProvideProductCartManagerFactory.create(
                builder.productCartManagerModule));
    // App config storage needs SharedPreferences, Gson and the currencies manager, all assigned
    // earlier.
    this.provideAppConfigStorageProvider =
        DoubleCheck.provider(
            AppConfigStorageModule_ProvideAppConfigStorageFactory.create(
                builder.appConfigStorageModule,
                provideSharedPreferencesProvider,
                provideGsonProvider,
                provideCurrenciesManagerProvider));
    // BaseActivity receives thirteen providers. Their order must match the parameter order of
    // BaseActivity_MembersInjector.create, or same-typed slots could receive the wrong provider.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            provideAccountManagerProvider,
            provideCurrenciesManagerProvider,
            provideSharePopupConfigProvider,
            provideNotificationHandlerProvider,
            providesRequestManagerProvider,
            provideSharePopupConfigProvider2,
            provideUnreadMessagesConfigProvider,
            provideImageDownloaderProvider,
            provideMyCartManagerProvider,
            provideProductCartManagerProvider,
            provideAppConfigStorageProvider,
            provideMenuConfigStorageProvider,
            provideAppIdStorageProvider);
    // Both GCM registration and user location services need only the RequestManager.
    this.gcmRegistrationIntentServiceMembersInjector =
        GcmRegistrationIntentService_MembersInjector.create(providesRequestManagerProvider);
    this.userLocationServiceMembersInjector =
        UserLocationService_MembersInjector.create(providesRequestManagerProvider);
    // ChatService gets the account manager and notification handler. NotificationListenerService,
    // below, gets only the notification handler.
    this.chatServiceMembersInjector =
        ChatService_MembersInjector.create(provideAccountManagerProvider, provideNotificationHandlerProvider);
    this.notificationListenerServiceMembersInjector =
        NotificationListenerService_MembersInjector.create(provideNotificationHandlerProvider);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // The injector calls get() on each of its providers. For the first activity this can build the
    // whole network and storage chain. Later activities receive the already cached instances.
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public NotificationHandler notificationHandler() {
    // The first call builds the handler and any missing dependencies. Every later call returns
    // that same instance.
    return provideNotificationHandlerProvider.get();
  }

  @Override
  public RequestManager requestManager() {
    // The first call triggers the full network chain, from Application through OkHttpClient and
    // Retrofit. Later calls return the cached RequestManager.
    return providesRequestManagerProvider.get();
  }

  @Override
  public void inject(GcmRegistrationIntentService gcmRegistrationIntentService) {
    // Fills only the RequestManager dependency of the service.
    gcmRegistrationIntentServiceMembersInjector.injectMembers(gcmRegistrationIntentService);
  }

  @Override
  public void inject(UserLocationService userLocationService) {
    userLocationServiceMembersInjector.injectMembers(userLocationService);
  }

  @Override
  public void inject(ChatService chatService) {
    // Fills the account manager and notification handler of the chat service.
    chatServiceMembersInjector.injectMembers(chatService);
  }

  @Override
  public void inject(NotificationListenerService notificationListenerService) {
    notificationListenerServiceMembersInjector.injectMembers(notificationListenerService);
  }

  /**
   * Obtained from DaggerInjector.builder(). Every setter rejects null at once through
   * Preconditions.checkNotNull, so a missing module surfaces at the set call rather than at build.
   */
  public static final class Builder {
    private AccountManagerModule accountManagerModule;

    private MarketingPopupConfigModule marketingPopupConfigModule;

    private LoginPopupConfigModule loginPopupConfigModule;

    private UnreadChatNotificationModule unreadChatNotificationModule;

    private AppModule appModule;

    private AppConfigStorageModule appConfigStorageModule;

    private MenuConfigStorageModule menuConfigStorageModule;

    private RequestManagerModule requestManagerModule;

    private RestModule restModule;

    private ServerApiModule serverApiModule;

    private SharedPreferencesModule sharedPreferencesModule;

    private MyCartManagerModule myCartManagerModule;

    private ProductCartManagerModule productCartManagerModule;

    private CurrenciesModule currenciesModule;

    private NotificationHandlerModule notificationHandlerModule;

    private AppIdStorageModule appIdStorageModule;

    private Builder() {}

    /**
     * Only appModule is mandatory. Each other module left unset gets a new no-argument instance.
     * For example, builder().appModule(m).build() yields an injector using default RestModule,
     * ServerApiModule and the rest. Calling build twice returns two injectors with separate
     * provider caches, so each has its own singletons.
     */
    public Injector build() {
      // Without AppModule there is no Application or Context, which SharedPreferences, the HTTP
      // cache and Picasso all depend on, so build fails with IllegalStateException.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (sharedPreferencesModule == null) {
        this.sharedPreferencesModule = new SharedPreferencesModule();
      }
      if (unreadChatNotificationModule == null) {
        this.unreadChatNotificationModule = new UnreadChatNotificationModule();
      }
      if (accountManagerModule == null) {
        this.accountManagerModule = new AccountManagerModule();
      }
      if (currenciesModule == null) {
        this.currenciesModule = new CurrenciesModule();
      }
      if (marketingPopupConfigModule == null) {
        this.marketingPopupConfigModule = new MarketingPopupConfigModule();
      }
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      if (menuConfigStorageModule == null) {
        this.menuConfigStorageModule = new MenuConfigStorageModule();
      }
      if (notificationHandlerModule == null) {
        this.notificationHandlerModule = new NotificationHandlerModule();
      }
      if (appIdStorageModule == null) {
        this.appIdStorageModule = new AppIdStorageModule();
      }
      if (serverApiModule == null) {
        this.serverApiModule = new ServerApiModule();
      }
      if (requestManagerModule == null) {
        this.requestManagerModule = new RequestManagerModule();
      }
      if (loginPopupConfigModule == null) {
        this.loginPopupConfigModule = new LoginPopupConfigModule();
      }
      if (myCartManagerModule == null) {
        this.myCartManagerModule = new MyCartManagerModule();
      }
      if (productCartManagerModule == null) {
        this.productCartManagerModule = new ProductCartManagerModule();
      }
      if (appConfigStorageModule == null) {
        this.appConfigStorageModule = new AppConfigStorageModule();
      }
      // The constructor reads the module fields now filled in and runs initialize.
      return new DaggerInjector(this);
    }

    public Builder accountManagerModule(AccountManagerModule accountManagerModule) {
      this.accountManagerModule = Preconditions.checkNotNull(accountManagerModule);
      return this;
    }

    public Builder marketingPopupConfigModule(MarketingPopupConfigModule marketingPopupConfigModule) {
      this.marketingPopupConfigModule = Preconditions.checkNotNull(marketingPopupConfigModule);
      return this;
    }

    /**
     * The one setter whose module build requires. The others only replace defaults.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder loginPopupConfigModule(LoginPopupConfigModule loginPopupConfigModule) {
      this.loginPopupConfigModule = Preconditions.checkNotNull(loginPopupConfigModule);
      return this;
    }

    public Builder unreadChatNotificationModule(UnreadChatNotificationModule unreadChatNotificationModule) {
      this.unreadChatNotificationModule = Preconditions.checkNotNull(unreadChatNotificationModule);
      return this;
    }

    public Builder appConfigStorageModule(AppConfigStorageModule appConfigStorageModule) {
      this.appConfigStorageModule = Preconditions.checkNotNull(appConfigStorageModule);
      return this;
    }

    public Builder menuConfigStorageModule(MenuConfigStorageModule menuConfigStorageModule) {
      this.menuConfigStorageModule = Preconditions.checkNotNull(menuConfigStorageModule);
      return this;
    }

    public Builder requestManagerModule(RequestManagerModule requestManagerModule) {
      this.requestManagerModule = Preconditions.checkNotNull(requestManagerModule);
      return this;
    }

    public Builder restModule(RestModule restModule) {
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }

    public Builder serverApiModule(ServerApiModule serverApiModule) {
      this.serverApiModule = Preconditions.checkNotNull(serverApiModule);
      return this;
    }

    public Builder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
      this.sharedPreferencesModule = Preconditions.checkNotNull(sharedPreferencesModule);
      return this;
    }

    public Builder myCartManagerModule(MyCartManagerModule myCartManagerModule) {
      this.myCartManagerModule = Preconditions.checkNotNull(myCartManagerModule);
      return this;
    }

    public Builder productCartManagerModule(ProductCartManagerModule productCartManagerModule) {
      this.productCartManagerModule = Preconditions.checkNotNull(productCartManagerModule);
      return this;
    }

    public Builder currenciesModule(CurrenciesModule currenciesModule) {
      this.currenciesModule = Preconditions.checkNotNull(currenciesModule);
      return this;
    }

    public Builder notificationHandlerModule(NotificationHandlerModule notificationHandlerModule) {
      this.notificationHandlerModule = Preconditions.checkNotNull(notificationHandlerModule);
      return this;
    }

    public Builder appIdStorageModule(AppIdStorageModule appIdStorageModule) {
      this.appIdStorageModule = Preconditions.checkNotNull(appIdStorageModule);
      return this;
    }
  }
}
