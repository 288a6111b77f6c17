/*
 * Adapts MyCartManagerModule.provideMyCartManager to the Factory interface. The binding has no
 * dependencies, so the factory holds only the module, and both get() and the static proxy call the
 * module method.
 */
package com.ralvevex.app2449.component.module;

import com.ralvevex.app2449.model.tool.MyCartManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCartManagerModule_ProvideMyCartManagerFactory implements Factory<MyCartManager> {
  private final MyCartManagerModule module;

  public MyCartManagerModule_ProvideMyCartManagerFactory(MyCartManagerModule module) {
    this.module = module;
  }

  /**
   * Each call builds a new MyCartManager through the module. A null return throws
   * NullPointerException.
   */
  @Override
  public MyCartManager get() {  
    return Preconditions.checkNotNull(
        module.provideMyCartManager(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyCartManager> create(MyCartManagerModule module) {  
    return new MyCartManagerModule_ProvideMyCartManagerFactory(module);
  }

  /** Proxies {@link MyCartManagerModule#provideMyCartManager()}. */
  public static MyCartManager proxyProvideMyCartManager(MyCartManagerModule instance) {
    return instance.provideMyCartManager();
  }
}
