package com.ralvevex.app2449.component.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Serves the Retrofit binding from two dependencies. get asks the Gson provider, then the
 * OkHttpClient provider, passes both to provideRetrofit and throws a NullPointerException if it
 * returns null. The static proxy takes a Gson and a client already made and skips the null check.
 */
public final class RestModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RestModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public RestModule_ProvideRetrofitFactory(
      RestModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked at every get; whether they hand back the same Gson and client each
    // time depends on how they were scoped, not on this class.
    return Preconditions.checkNotNull(
        module.provideRetrofit(gsonProvider.get(), httpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      RestModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> httpClientProvider) {
    return new RestModule_ProvideRetrofitFactory(module, gsonProvider, httpClientProvider);
  }

  public static Retrofit proxyProvideRetrofit(
      RestModule instance, Gson gson, OkHttpClient httpClient) {
    return instance.provideRetrofit(gson, httpClient);
  }
}
