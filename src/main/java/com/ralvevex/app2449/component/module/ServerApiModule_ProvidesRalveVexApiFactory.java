package com.ralvevex.app2449.component.module;

import com.ralvevex.app2449.component.network.RalveVexApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServerApiModule_ProvidesRalveVexApiFactory implements Factory<RalveVexApi> {
  private final ServerApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServerApiModule_ProvidesRalveVexApiFactory(
      ServerApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RalveVexApi get() {
    return Preconditions.checkNotNull(
        module.providesRalveVexApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RalveVexApi> create(
      ServerApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServerApiModule_ProvidesRalveVexApiFactory(module, retrofitProvider);
  }

  public static RalveVexApi proxyProvidesRalveVexApi(
      ServerApiModule instance,
      Retrofit retrofit) {
    return instance.providesRalveVexApi(retrofit);
  }
}
