/*
 * Declares a singleton binding for RequestManager built from RalveVexApi and AccountManager, both
 * of which must be bound elsewhere in the same graph.
 */
package com.ralvevex.app2449.component.module;

import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.network.RalveVexApi;
import com.ralvevex.app2449.component.network.RequestManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RequestManagerModule {

    @Provides
    @Singleton
    RequestManager providesRequestManager(RalveVexApi api, AccountManager accountManager) {
        return new RequestManager(api, accountManager);
    }
}
