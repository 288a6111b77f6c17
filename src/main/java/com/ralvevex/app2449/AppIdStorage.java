package com.ralvevex.app2449;

/**
 * The app id sent with every API call: the built-in one, or the one of an app opened from the
 * store, kept in SharedPreferences (see AppIdStorageModule).
 */
public interface AppIdStorage {

    void storeGeekStoreAppId(int appId);

    void removeGeekStoreAppId();

    /**
     * The stored store app id, otherwise the built-in one.
     */
    int appId();
}
