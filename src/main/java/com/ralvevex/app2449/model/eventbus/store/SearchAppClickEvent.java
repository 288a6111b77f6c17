/*
 * Holds one App from the constructor. There is no setter, so getApp() returns that reference.
 */
package com.ralvevex.app2449.model.eventbus.store;

import com.ralvevex.app2449.model.store.App;

public class SearchAppClickEvent {

    private App mApp;

    public SearchAppClickEvent(App app) {
        mApp = app;
    }

    public App getApp() {
        return mApp;
    }
}
