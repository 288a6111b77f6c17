/*
 * Fills ChatService's two injected fields from Dagger providers. injectMembers calls get() on each
 * provider every time it runs, so whether services share one AccountManager or NotificationHandler
 * depends on how those providers are scoped. ChatService.onCreate reaches this through the
 * application's injector.
 */
package com.ralvevex.app2449.service;

import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.notification.NotificationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatService_MembersInjector implements MembersInjector<ChatService> {
  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<NotificationHandler> mNotificationHandlerProvider;

  /**
   * The providers are stored and only queried during injection, not when the injector is built.
   */
  public ChatService_MembersInjector(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<NotificationHandler> mNotificationHandlerProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mNotificationHandlerProvider = mNotificationHandlerProvider;
  }

  public static MembersInjector<ChatService> create(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<NotificationHandler> mNotificationHandlerProvider) {
    return new ChatService_MembersInjector(mAccountManagerProvider, mNotificationHandlerProvider);
  }

  @Override
  public void injectMembers(ChatService instance) {
    // A null target fails at once with a clear message instead of a later NullPointerException on
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
  }

  /**
   * Static single-field variants set one field at a time, each taking its own provider.
   */
  public static void injectMAccountManager(
      ChatService instance, Provider<AccountManager> mAccountManagerProvider) {
    instance.mAccountManager = mAccountManagerProvider.get();
  }

  public static void injectMNotificationHandler(
      ChatService instance, Provider<NotificationHandler> mNotificationHandlerProvider) {
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
  }
}
