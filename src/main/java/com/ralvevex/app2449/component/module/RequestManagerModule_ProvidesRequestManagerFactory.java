/*
 * Adapts RequestManagerModule.providesRequestManager to the Factory interface. get() resolves
 * RalveVexApi and AccountManager from their providers and passes them to the module, create()
 * wraps a module and both providers, and the static proxy calls the module method directly.
 */
package com.ralvevex.app2449.component.module;

import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.network.RalveVexApi;
import com.ralvevex.app2449.component.network.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestManagerModule_ProvidesRequestManagerFactory implements Factory<RequestManager> {
  private final RequestManagerModule module;

  private final Provider<RalveVexApi> apiProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public RequestManagerModule_ProvidesRequestManagerFactory(
      RequestManagerModule module,
      Provider<RalveVexApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Each call resolves both providers and builds a new RequestManager through the module. A null
   * result throws NullPointerException with the message below.
   */
  @Override
  public RequestManager get() {  
    return Preconditions.checkNotNull(
        module.providesRequestManager(apiProvider.get(), accountManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestManager> create(
      RequestManagerModule module,
      Provider<RalveVexApi> apiProvider,
      Provider<AccountManager> accountManagerProvider) {  
    return new RequestManagerModule_ProvidesRequestManagerFactory(module, apiProvider, accountManagerProvider);
  }

  /** Proxies {@link RequestManagerModule#providesRequestManager(RalveVexApi, AccountManager)}. */
  public static RequestManager proxyProvidesRequestManager(
      RequestManagerModule instance,
      RalveVexApi api,
      AccountManager accountManager) {
    // Values pass straight through, with no null check on the result.
    return instance.providesRequestManager(api, accountManager);
  }
}
