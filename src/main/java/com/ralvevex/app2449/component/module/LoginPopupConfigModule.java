/*
 * Supplies a singleton LoginPopupConfig through Dagger, built from the injected SharedPreferences.
 * The factory refers to the provider method by its name, provideSharePopupConfig.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.component.stat.LoginPopupConfig;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class LoginPopupConfigModule {

    @Provides
    @Singleton
    LoginPopupConfig provideSharePopupConfig(SharedPreferences preferences) {
        return new LoginPopupConfig(preferences);
    }

}
