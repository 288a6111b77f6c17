/*
 * Declares the injection contract for the app's activities and services, and the sixteen modules
 * that supply their dependencies. DaggerInjector implements it: callers either pass an object to
 * an inject overload so its fields are filled, or fetch a NotificationHandler or RequestManager
 * directly.
 */
package com.ralvevex.app2449.component;

import com.ralvevex.app2449.UserLocationService;
import com.ralvevex.app2449.activity.base.BaseActivity;
import com.ralvevex.app2449.component.module.AccountManagerModule;
import com.ralvevex.app2449.component.module.AppConfigStorageModule;
import com.ralvevex.app2449.component.module.AppIdStorageModule;
import com.ralvevex.app2449.component.module.AppModule;
import com.ralvevex.app2449.component.module.CurrenciesModule;
import com.ralvevex.app2449.component.module.LoginPopupConfigModule;
import com.ralvevex.app2449.component.module.MarketingPopupConfigModule;
import com.ralvevex.app2449.component.module.MenuConfigStorageModule;
import com.ralvevex.app2449.component.module.MyCartManagerModule;
import com.ralvevex.app2449.component.module.NotificationHandlerModule;
import com.ralvevex.app2449.component.module.ProductCartManagerModule;
import com.ralvevex.app2449.component.module.RequestManagerModule;
import com.ralvevex.app2449.component.module.RestModule;
import com.ralvevex.app2449.component.module.ServerApiModule;
import com.ralvevex.app2449.component.module.SharedPreferencesModule;
import com.ralvevex.app2449.component.module.UnreadChatNotificationModule;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.notification.NotificationHandler;
import com.ralvevex.app2449.push.gcm.GcmRegistrationIntentService;
import com.ralvevex.app2449.push.gcm.NotificationListenerService;
import com.ralvevex.app2449.service.ChatService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton scope is the reason DaggerInjector wraps each of its providers in DoubleCheck. The
 * result is one instance per dependency per injector, shared by every activity and service it
 * injects.
 */
@Singleton
@Component(
        modules = {
                AccountManagerModule.class,
                MarketingPopupConfigModule.class,
                AppModule.class,
                LoginPopupConfigModule.class,
                UnreadChatNotificationModule.class,
                AppConfigStorageModule.class,
                MenuConfigStorageModule.class,
                RequestManagerModule.class,
                RestModule.class,
                ServerApiModule.class,
                SharedPreferencesModule.class,
                MyCartManagerModule.class,
                ProductCartManagerModule.class,
                CurrenciesModule.class,
                NotificationHandlerModule.class,
                AppIdStorageModule.class
        })
public interface Injector {
    // The overload is chosen by the argument's static type, so an object passed as BaseActivity
    // receives the members BaseActivity declares for injection.
    void inject(BaseActivity baseActivity);
    void inject(GcmRegistrationIntentService gcmRegistrationIntentService);
    void inject(UserLocationService userLocationService);
    void inject(ChatService chatService);
    void inject(NotificationListenerService notificationListenerService);
    // Direct accessors for code that does not go through field injection. They return the same
    // cached instances the inject methods hand out.
    NotificationHandler notificationHandler();
    RequestManager requestManager();
}
