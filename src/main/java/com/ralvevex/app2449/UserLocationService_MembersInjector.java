package com.ralvevex.app2449;

import com.ralvevex.app2449.component.network.RequestManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets UserLocationService's injected RequestManager field from a Provider. The instance method
 * checks for null first, while the static form assigns directly.
 */
public final class UserLocationService_MembersInjector implements MembersInjector<UserLocationService> {
  private final Provider<RequestManager> mRequestManagerProvider;

  public UserLocationService_MembersInjector(Provider<RequestManager> mRequestManagerProvider) {
    this.mRequestManagerProvider = mRequestManagerProvider;
  }

  public static MembersInjector<UserLocationService> create(Provider<RequestManager> mRequestManagerProvider) {
    return new UserLocationService_MembersInjector(mRequestManagerProvider);
  }

  @Override
  public void injectMembers(UserLocationService instance) {
    // A null target fails at once with a clear message, not later inside the service.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each call; whether it hands back a shared instance depends on its
    // scope.
    instance.mRequestManager = mRequestManagerProvider.get();
  }

  /**
   * Skips the null check that injectMembers does.
   */
  public static void injectMRequestManager(UserLocationService instance, Provider<RequestManager> mRequestManagerProvider) {
    instance.mRequestManager = mRequestManagerProvider.get();
  }
}
