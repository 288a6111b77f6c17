/*
 * Adapts ProductCartManagerModule.provideProductCartManager to the Factory interface. The binding
 * has no dependencies, so the factory keeps only the module, and both get() and the static proxy
 * call the module method.
 */
package com.ralvevex.app2449.component.module;

import com.ralvevex.app2449.model.tool.ProductCartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductCartManagerModule_ProvideProductCartManagerFactory implements Factory<ProductCartManager> {
  private final ProductCartManagerModule module;

  public ProductCartManagerModule_ProvideProductCartManagerFactory(
      ProductCartManagerModule module) {
    this.module = module;
  }

  /**
   * Each call builds a new ProductCartManager through the module and throws NullPointerException
   * if the module returns null.
   */
  @Override
  public ProductCartManager get() {  
    return Preconditions.checkNotNull(
        module.provideProductCartManager(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductCartManager> create(ProductCartManagerModule module) {  
    return new ProductCartManagerModule_ProvideProductCartManagerFactory(module);
  }

  /** Proxies {@link ProductCartManagerModule#provideProductCartManager()}. */
  public static ProductCartManager proxyProvideProductCartManager(
      ProductCartManagerModule instance) {
    return instance.provideProductCartManager();
  }
}
