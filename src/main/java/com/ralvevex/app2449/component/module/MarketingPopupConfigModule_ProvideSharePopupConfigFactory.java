/*
 * Adapts MarketingPopupConfigModule.provideSharePopupConfig to the Factory interface. get() pulls
 * SharedPreferences from its provider and hands it to the module, create() builds a factory from a
 * module and that provider, and the static proxy calls the module method directly.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.component.stat.MarketingPopupConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingPopupConfigModule_ProvideSharePopupConfigFactory implements Factory<MarketingPopupConfig> {
  private final MarketingPopupConfigModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MarketingPopupConfigModule_ProvideSharePopupConfigFactory(
      MarketingPopupConfigModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Each call asks the provider for SharedPreferences again and runs the module method again,
   * keeping no instance of its own. A null result throws NullPointerException with the message
   * below.
   */
  @Override
  public MarketingPopupConfig get() {  
    return Preconditions.checkNotNull(
        module.provideSharePopupConfig(sharedPreferencesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarketingPopupConfig> create(
      MarketingPopupConfigModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new MarketingPopupConfigModule_ProvideSharePopupConfigFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link MarketingPopupConfigModule#provideSharePopupConfig(SharedPreferences)}. */
  public static MarketingPopupConfig proxyProvideSharePopupConfig(
      MarketingPopupConfigModule instance,
      SharedPreferences sharedPreferences) {
    // Unlike get(), this path applies no null check to the result.
    return instance.provideSharePopupConfig(sharedPreferences);
  }
}
