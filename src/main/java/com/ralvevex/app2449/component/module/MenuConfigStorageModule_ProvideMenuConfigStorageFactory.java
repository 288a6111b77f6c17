/*
 * Adapts MenuConfigStorageModule.provideMenuConfigStorage to the Factory interface. get() resolves
 * SharedPreferences and Gson from their providers and passes them to the module, create() wraps a
 * module and the two providers, and the static proxy calls the module method directly.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.component.MenuConfigStorage;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MenuConfigStorageModule_ProvideMenuConfigStorageFactory implements Factory<MenuConfigStorage> {
  private final MenuConfigStorageModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public MenuConfigStorageModule_ProvideMenuConfigStorageFactory(
      MenuConfigStorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call resolves both providers and runs the module method again, so each call yields a new
   * anonymous storage with empty in-memory caches. A null return throws NullPointerException.
   */
  @Override
  public MenuConfigStorage get() {  
    return Preconditions.checkNotNull(
        module.provideMenuConfigStorage(sharedPreferencesProvider.get(), gsonProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MenuConfigStorage> create(
      MenuConfigStorageModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {  
    return new MenuConfigStorageModule_ProvideMenuConfigStorageFactory(module, sharedPreferencesProvider, gsonProvider);
  }

  /** Proxies {@link MenuConfigStorageModule#provideMenuConfigStorage(SharedPreferences, Gson)}. */
  public static MenuConfigStorage proxyProvideMenuConfigStorage(
      MenuConfigStorageModule instance,
      SharedPreferences sharedPreferences,
      Gson gson) {
    // No null check is made on this path.
    return instance.provideMenuConfigStorage(sharedPreferences, gson);
  }
}
