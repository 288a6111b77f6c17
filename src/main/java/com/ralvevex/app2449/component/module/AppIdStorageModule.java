/*
 * Supplies the AppIdStorage singleton, which keeps a single integer app id in SharedPreferences
 * and returns a fixed id when none is stored.
 */
package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.AppIdStorage;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppIdStorageModule {

    private static final String APP_ID_PREF = "APP_ID_PREF";

    @Provides
    @Singleton
    AppIdStorage provideAppIdStorage(final SharedPreferences sharedPreferences) {
        return new AppIdStorage() {
            @Override
            public void storeGeekStoreAppId(int appId) {
                sharedPreferences.edit()
                        .putInt(APP_ID_PREF, appId)
                        .apply();
            }

            @Override
            public void removeGeekStoreAppId() {
                sharedPreferences.edit()
                        .remove(APP_ID_PREF)
                        .apply();
            }

            @Override
            public int appId() {
                // Example: after storeGeekStoreAppId(17) this returns 17. After
                // removeGeekStoreAppId, or before any store, the read yields -1 and the fallback
                // applies.
                int appId = restoreGeekStoreAppId();
                // Falls back to the built-in app id when none is stored
                return (appId == -1) ? 2449 : appId;
            }

            private int restoreGeekStoreAppId() {
                // -1 marks "absent", so a stored value of -1 also reads back as the fallback id.
                return sharedPreferences.getInt(APP_ID_PREF, -1);
            }
        };
    }

}
