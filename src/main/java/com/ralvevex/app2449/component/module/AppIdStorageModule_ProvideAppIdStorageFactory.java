/*
 * A Dagger Factory that builds the AppIdStorage by passing the SharedPreferences from its provider
 * to AppIdStorageModule.provideAppIdStorage. create wraps the module and the provider. get
 * resolves the provider and rejects a null result on each call. proxyProvideAppIdStorage calls the
 * module method directly with a preferences object supplied by the caller.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.AppIdStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppIdStorageModule_ProvideAppIdStorageFactory
    implements Factory<AppIdStorage> {
  private final AppIdStorageModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppIdStorageModule_ProvideAppIdStorageFactory(
      AppIdStorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppIdStorage get() {
    // Each call builds a new AppIdStorage. checkNotNull throws a NullPointerException with this
    // message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAppIdStorage(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppIdStorage> create(
      AppIdStorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppIdStorageModule_ProvideAppIdStorageFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link AppIdStorageModule#provideAppIdStorage(SharedPreferences)}. */
  public static AppIdStorage proxyProvideAppIdStorage(
      AppIdStorageModule instance,
      SharedPreferences sharedPreferences) {
    return instance.provideAppIdStorage(sharedPreferences);
  }
}
