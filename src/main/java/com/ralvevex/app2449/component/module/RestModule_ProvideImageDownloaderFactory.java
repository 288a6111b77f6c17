/*
 * Adapts RestModule.provideImageDownloader to the Factory interface. get() resolves Picasso from
 * its provider and hands it to the module, create() wraps a module and that provider, and the
 * static proxy calls the module method directly.
 */
package com.ralvevex.app2449.component.module;

import com.ralvevex.app2449.component.network.ImageDownloader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideImageDownloaderFactory implements Factory<ImageDownloader> {
  private final RestModule module;

  private final Provider<Picasso> picassoProvider;

  public RestModule_ProvideImageDownloaderFactory(
      RestModule module,
      Provider<Picasso> picassoProvider) {
    this.module = module;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Each call builds a new anonymous ImageDownloader around whatever Picasso the provider returns.
   * A null result throws NullPointerException.
   */
  @Override
  public ImageDownloader get() {  
    return Preconditions.checkNotNull(
        module.provideImageDownloader(picassoProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageDownloader> create(
      RestModule module,
      Provider<Picasso> picassoProvider) {  
    return new RestModule_ProvideImageDownloaderFactory(module, picassoProvider);
  }

  /** Proxies {@link RestModule#provideImageDownloader(Picasso)}. */
  public static ImageDownloader proxyProvideImageDownloader(
      RestModule instance,
      Picasso picasso) {
    return instance.provideImageDownloader(picasso);
  }
}
