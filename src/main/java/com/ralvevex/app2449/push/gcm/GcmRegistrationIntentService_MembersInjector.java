/*
 * Dagger members injector that fills GcmRegistrationIntentService's request manager field from a
 * provider. Each call asks the provider again, so the provider's scope decides whether instances
 * share one RequestManager.
 */
package com.ralvevex.app2449.push.gcm;

import com.ralvevex.app2449.component.network.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmRegistrationIntentService_MembersInjector implements MembersInjector<GcmRegistrationIntentService> {
  private final Provider<RequestManager> mRequestManagerProvider;

  public GcmRegistrationIntentService_MembersInjector(Provider<RequestManager> mRequestManagerProvider) {
    this.mRequestManagerProvider = mRequestManagerProvider;
  }

  public static MembersInjector<GcmRegistrationIntentService> create(Provider<RequestManager> mRequestManagerProvider) {
    return new GcmRegistrationIntentService_MembersInjector(mRequestManagerProvider);
  }

  @Override
  public void injectMembers(GcmRegistrationIntentService instance) {
    // A null target fails fast with a descriptive NullPointerException instead of failing at the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRequestManager = mRequestManagerProvider.get();
  }

  /**
   * Static form that sets the field without building an injector; unlike injectMembers, it does
   * not null-check the instance.
   */
  public static void injectMRequestManager(GcmRegistrationIntentService instance, Provider<RequestManager> mRequestManagerProvider) {
    instance.mRequestManager = mRequestManagerProvider.get();
  }
}
