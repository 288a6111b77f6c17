/*
 * A Dagger Factory that produces the AppConfigStorage by calling
 * AppConfigStorageModule.provideAppConfigStorage with a SharedPreferences, a Gson and a
 * CurrenciesManager taken from their providers. create wraps the module and the three providers.
 * get resolves them on each call and checks the result. proxyProvideAppConfigStorage calls the
 * module method directly with arguments the caller already has. Since the module method builds a
 * new object per call, each get returns a fresh storage whose cache fields all start null.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.component.AppConfigStorage;
import com.ralvevex.app2449.model.tool.CurrenciesManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigStorageModule_ProvideAppConfigStorageFactory
    implements Factory<AppConfigStorage> {
  private final AppConfigStorageModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CurrenciesManager> currenciesManagerProvider;

  public AppConfigStorageModule_ProvideAppConfigStorageFactory(
      AppConfigStorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<CurrenciesManager> currenciesManagerProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.currenciesManagerProvider = currenciesManagerProvider;
  }

  @Override
  public AppConfigStorage get() {
    // Providers are read in argument order on every call. A null from the module ends in a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideAppConfigStorage(
            sharedPreferencesProvider.get(), gsonProvider.get(), currenciesManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppConfigStorage> create(
      AppConfigStorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<CurrenciesManager> currenciesManagerProvider) {
    return new AppConfigStorageModule_ProvideAppConfigStorageFactory(
        module, sharedPreferencesProvider, gsonProvider, currenciesManagerProvider);
  }

  /** Proxies {@link AppConfigStorageModule#provideAppConfigStorage(SharedPreferences, Gson,
 * CurrenciesManager)}. */
  public static AppConfigStorage proxyProvideAppConfigStorage(
      AppConfigStorageModule instance,
      SharedPreferences sharedPreferences,
      Gson gson,
      CurrenciesManager currenciesManager) {
    return instance.provideAppConfigStorage(sharedPreferences, gson, currenciesManager);
  }
}
