/*
 * Supplies a singleton MarketingPopupConfig through Dagger, built from the injected
 * SharedPreferences. Its provider method has the same name, provideSharePopupConfig, as the one in
 * the login popup module.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.component.stat.MarketingPopupConfig;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MarketingPopupConfigModule {

    @Provides
    @Singleton
    MarketingPopupConfig provideSharePopupConfig(SharedPreferences preferences) {
        return new MarketingPopupConfig(preferences);
    }

}
