/*
 * A Dagger Factory that builds the LoginPopupConfig by passing the SharedPreferences from its
 * provider to LoginPopupConfigModule.provideSharePopupConfig. create wraps the module and the
 * provider. get runs the module method on each request and checks the result.
 * proxyProvideSharePopupConfig calls the module method directly.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.component.stat.LoginPopupConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPopupConfigModule_ProvideSharePopupConfigFactory
    implements Factory<LoginPopupConfig> {
  private final LoginPopupConfigModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LoginPopupConfigModule_ProvideSharePopupConfigFactory(
      LoginPopupConfigModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LoginPopupConfig get() {
    // Each call builds a new LoginPopupConfig. checkNotNull throws a NullPointerException with
    // this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideSharePopupConfig(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPopupConfig> create(
      LoginPopupConfigModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginPopupConfigModule_ProvideSharePopupConfigFactory(
        module, sharedPreferencesProvider);
  }

  /** Proxies {@link LoginPopupConfigModule#provideSharePopupConfig(SharedPreferences)}. */
  public static LoginPopupConfig proxyProvideSharePopupConfig(
      LoginPopupConfigModule instance, SharedPreferences preferences) {
    return instance.provideSharePopupConfig(preferences);
  }
}
