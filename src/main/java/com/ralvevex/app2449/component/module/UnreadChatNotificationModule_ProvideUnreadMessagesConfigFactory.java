package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.component.stat.UnreadMessagesConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory implements Factory<UnreadMessagesConfig> {
  private final UnreadChatNotificationModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory(
      UnreadChatNotificationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UnreadMessagesConfig get() {
    return Preconditions.checkNotNull(
        module.provideUnreadMessagesConfig(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnreadMessagesConfig> create(
      UnreadChatNotificationModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UnreadChatNotificationModule_ProvideUnreadMessagesConfigFactory(module, sharedPreferencesProvider);
  }

  public static UnreadMessagesConfig proxyProvideUnreadMessagesConfig(
      UnreadChatNotificationModule instance,
      SharedPreferences sharedPreferences) {
    return instance.provideUnreadMessagesConfig(sharedPreferences);
  }
}
