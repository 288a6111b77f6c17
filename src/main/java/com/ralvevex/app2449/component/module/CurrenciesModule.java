/*
 * Supplies a singleton CurrenciesManager through Dagger, constructed directly from the injected
 * SharedPreferences.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.model.tool.CurrenciesManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class CurrenciesModule {

    @Provides
    @Singleton
    CurrenciesManager provideCurrenciesManager(SharedPreferences preferences) {
        return new CurrenciesManager(preferences);
    }

}
