/*
 * Dagger members injector that assigns NotificationListenerService's notification handler from a
 * provider and fetches a fresh value on every injection call.
 */
package com.ralvevex.app2449.push.gcm;

import com.ralvevex.app2449.component.notification.NotificationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListenerService_MembersInjector implements MembersInjector<NotificationListenerService> {
  private final Provider<NotificationHandler> mNotificationHandlerProvider;

  public NotificationListenerService_MembersInjector(Provider<NotificationHandler> mNotificationHandlerProvider) {
    this.mNotificationHandlerProvider = mNotificationHandlerProvider;
  }

  public static MembersInjector<NotificationListenerService> create(Provider<NotificationHandler> mNotificationHandlerProvider) {
    return new NotificationListenerService_MembersInjector(mNotificationHandlerProvider);
  }

  @Override
  public void injectMembers(NotificationListenerService instance) {
    // A null target fails fast with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's scope decides whether separate service instances receive the same handler.
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
  }

  /**
   * Static variant that writes the field directly, without a null check on the instance.
   */
  public static void injectMNotificationHandler(NotificationListenerService instance, Provider<NotificationHandler> mNotificationHandlerProvider) {
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
  }
}
