/*
 * A Dagger Factory that builds the AccountManager by calling
 * AccountManagerModule.provideAccountManager with a SharedPreferences and an UnreadMessagesConfig
 * taken from their providers. The static create wraps the module and both providers. get resolves
 * the providers on each call and rejects a null result. proxyProvideAccountManager calls the
 * module method directly with arguments the caller already has. Because the module method builds a
 * new object per call, each get returns a fresh AccountManager.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.stat.UnreadMessagesConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountManagerModule_ProvideAccountManagerFactory
    implements Factory<AccountManager> {
  private final AccountManagerModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UnreadMessagesConfig> unreadMessagesConfigProvider;

  public AccountManagerModule_ProvideAccountManagerFactory(
      AccountManagerModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UnreadMessagesConfig> unreadMessagesConfigProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.unreadMessagesConfigProvider = unreadMessagesConfigProvider;
  }

  @Override
  public AccountManager get() {
    // Both providers are asked at call time, in argument order. If the module returns null,
    // Preconditions.checkNotNull throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideAccountManager(
            sharedPreferencesProvider.get(), unreadMessagesConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(
      AccountManagerModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UnreadMessagesConfig> unreadMessagesConfigProvider) {
    return new AccountManagerModule_ProvideAccountManagerFactory(
        module, sharedPreferencesProvider, unreadMessagesConfigProvider);
  }

  /** Proxies {@link AccountManagerModule#provideAccountManager(SharedPreferences,
 * UnreadMessagesConfig)}. */
  public static AccountManager proxyProvideAccountManager(
      AccountManagerModule instance,
      SharedPreferences sharedPreferences,
      UnreadMessagesConfig unreadMessagesConfig) {
    return instance.provideAccountManager(sharedPreferences, unreadMessagesConfig);
  }
}
