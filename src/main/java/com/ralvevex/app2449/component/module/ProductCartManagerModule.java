/*
 * Declares a singleton binding that creates ProductCartManager with its no-argument constructor
 * and no dependencies.
 */
package com.ralvevex.app2449.component.module;

import com.ralvevex.app2449.model.tool.ProductCartManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ProductCartManagerModule {

    @Provides
    @Singleton
    ProductCartManager provideProductCartManager() {
        return new ProductCartManager();
    }
}
