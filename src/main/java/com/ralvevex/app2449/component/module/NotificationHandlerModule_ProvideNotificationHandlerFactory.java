/*
 * Adapts NotificationHandlerModule.provideNotificationHandler to the Factory interface. It holds
 * the module plus one Provider per constructor dependency. get() resolves all five providers and
 * passes their values to the module, create() builds the factory from the same six arguments, and
 * the static proxy calls the module with values that are already resolved.
 */
package com.ralvevex.app2449.component.module;

import android.content.Context;

import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.MenuConfigStorage;
import com.ralvevex.app2449.component.notification.NotificationHandler;
import com.ralvevex.app2449.component.stat.UnreadMessagesConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationHandlerModule_ProvideNotificationHandlerFactory implements Factory<NotificationHandler> {
  private final NotificationHandlerModule module;

  /**
   * One provider per parameter of provideNotificationHandler, kept in parameter order: context,
   * account manager, menu config storage, Gson, and unread messages config.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<MenuConfigStorage> menuConfigStorageProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UnreadMessagesConfig> unreadMessagesConfigProvider;

  public NotificationHandlerModule_ProvideNotificationHandlerFactory(
      NotificationHandlerModule module,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MenuConfigStorage> menuConfigStorageProvider,
      Provider<Gson> gsonProvider,
      Provider<UnreadMessagesConfig> unreadMessagesConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.menuConfigStorageProvider = menuConfigStorageProvider;
    this.gsonProvider = gsonProvider;
    this.unreadMessagesConfigProvider = unreadMessagesConfigProvider;
  }

  /**
   * The providers are resolved in argument order on every call, so each get() asks every provider
   * again and runs the module method again. A null handler throws NullPointerException with the
   * message below.
   */
  @Override
  public NotificationHandler get() {  
    return Preconditions.checkNotNull(
        module.provideNotificationHandler(
            contextProvider.get(),
            accountManagerProvider.get(),
            menuConfigStorageProvider.get(),
            gsonProvider.get(),
            unreadMessagesConfigProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every provider has a distinct type argument, so passing them in the wrong order fails to
   * compile rather than wiring the wrong dependency.
   */
  public static Factory<NotificationHandler> create(
      NotificationHandlerModule module,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<MenuConfigStorage> menuConfigStorageProvider,
      Provider<Gson> gsonProvider,
      Provider<UnreadMessagesConfig> unreadMessagesConfigProvider) {  
    return new NotificationHandlerModule_ProvideNotificationHandlerFactory(
        module, contextProvider, accountManagerProvider, menuConfigStorageProvider, gsonProvider, unreadMessagesConfigProvider);
  }

  /** Proxies {@link NotificationHandlerModule#provideNotificationHandler(Context, AccountManager, MenuConfigStorage, Gson, UnreadMessagesConfig)}. */
  public static NotificationHandler proxyProvideNotificationHandler(
      NotificationHandlerModule instance,
      Context context,
      AccountManager accountManager,
      MenuConfigStorage menuConfigStorage,
      Gson gson,
      UnreadMessagesConfig unreadMessagesConfig) {
    // Skips the null check that get() applies.
    return instance.provideNotificationHandler(
        context, accountManager, menuConfigStorage, gson, unreadMessagesConfig);
  }
}
