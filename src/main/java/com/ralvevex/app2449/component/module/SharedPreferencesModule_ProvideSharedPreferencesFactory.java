/*
 * Serves the SharedPreferences binding, which needs the Application. get asks the Application
 * provider at each call, passes it to provideSharedPreferences and throws a NullPointerException
 * if that returns null. create builds the factory from a module and provider; the static proxy
 * takes an Application directly.
 */
package com.ralvevex.app2449.component.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final SharedPreferencesModule module;

  private final Provider<Application> applicationProvider;

  public SharedPreferencesModule_ProvideSharedPreferencesFactory(
      SharedPreferencesModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The provider is asked only here, so building the factory needs no Application yet; it is
    // fetched each time preferences are requested.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      SharedPreferencesModule module, Provider<Application> applicationProvider) {
    return new SharedPreferencesModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences proxyProvideSharedPreferences(
      SharedPreferencesModule instance, Application application) {
    return instance.provideSharedPreferences(application);
  }
}
