/*
 * Both provider methods return the one Application passed to the constructor, so any Context
 * injected from this module is the application context. @Singleton gives each binding one instance
 * per component.
 */
package com.ralvevex.app2449.component.module;

import android.app.Application;
import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the Application and its Context to the graph.
 */
@dagger.Module
public class AppModule {

    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    Context providesApplicationContext() {
        return mApplication;
    }
}
