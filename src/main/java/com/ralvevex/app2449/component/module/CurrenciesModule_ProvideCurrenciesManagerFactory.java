/*
 * A Dagger Factory that creates the CurrenciesManager by handing the SharedPreferences from its
 * provider to CurrenciesModule.provideCurrenciesManager. create wraps the module and the provider.
 * get calls the module on each request and rejects null. proxyProvideCurrenciesManager calls the
 * module method directly with a preferences object the caller supplies.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.model.tool.CurrenciesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CurrenciesModule_ProvideCurrenciesManagerFactory
    implements Factory<CurrenciesManager> {
  private final CurrenciesModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CurrenciesModule_ProvideCurrenciesManagerFactory(
      CurrenciesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CurrenciesManager get() {
    // Each call constructs a new CurrenciesManager. A null result throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideCurrenciesManager(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrenciesManager> create(
      CurrenciesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CurrenciesModule_ProvideCurrenciesManagerFactory(
        module, sharedPreferencesProvider);
  }

  /** Proxies {@link CurrenciesModule#provideCurrenciesManager(SharedPreferences)}. */
  public static CurrenciesManager proxyProvideCurrenciesManager(
      CurrenciesModule instance, SharedPreferences preferences) {
    return instance.provideCurrenciesManager(preferences);
  }
}
