/*
 * Serves the Gson binding with no dependencies: get calls provideGson on the stored RestModule at
 * each call and throws a NullPointerException on null. The static proxy calls provideGson without
 * that check.
 */
package com.ralvevex.app2449.component.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestModule_ProvideGsonFactory implements Factory<Gson> {
  private final RestModule module;

  public RestModule_ProvideGsonFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(RestModule module) {
    return new RestModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(RestModule instance) {
    return instance.provideGson();
  }
}
