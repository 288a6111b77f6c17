package com.ralvevex.app2449.component.module;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RestModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final RestModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RestModule_ProvidePicassoFactory(
      RestModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    return Preconditions.checkNotNull(
        module.providePicasso(contextProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(
      RestModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new RestModule_ProvidePicassoFactory(module, contextProvider, okHttpClientProvider);
  }

  public static Picasso proxyProvidePicasso(
      RestModule instance,
      Context context,
      OkHttpClient okHttpClient) {
    return instance.providePicasso(context, okHttpClient);
  }
}
