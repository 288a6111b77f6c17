/*
 * Declares a singleton binding that creates MyCartManager with its no-argument constructor,
 * needing no other dependencies.
 */
package com.ralvevex.app2449.component.module;

import com.ralvevex.app2449.model.tool.MyCartManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MyCartManagerModule {

    @Provides
    @Singleton
    MyCartManager provideMyCartManager() {
        return new MyCartManager();
    }
}
