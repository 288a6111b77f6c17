/*
 * Serves the OkHttp Cache binding, which needs the Application. get asks the Application provider
 * first, then hands its result to provideOkHttpCache, and throws a NullPointerException if the
 * cache comes back null. The static proxy takes an Application directly instead of a provider and
 * skips the null check.
 */
package com.ralvevex.app2449.component.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class RestModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final RestModule module;

  private final Provider<Application> applicationProvider;

  public RestModule_ProvideOkHttpCacheFactory(
      RestModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // The provider is asked only inside get, so the Application is fetched when a cache is wanted,
    // not when the factory is built.
    return Preconditions.checkNotNull(
        module.provideOkHttpCache(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(
      RestModule module, Provider<Application> applicationProvider) {
    return new RestModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }

  public static Cache proxyProvideOkHttpCache(RestModule instance, Application application) {
    return instance.provideOkHttpCache(application);
  }
}
