/*
 * Holds one App set by the constructor. The field is final, so app() returns that reference
 * unchanged.
 */
package com.ralvevex.app2449.model.eventbus.store;

import com.ralvevex.app2449.model.store.App;

public class AppDeleteEvent {

    private final App mApp;

    public AppDeleteEvent(App app) {
        mApp = app;
    }

    public App app() {
        return mApp;
    }
}
