/*
 * Declares a singleton binding for NotificationHandler. It is built from the injected Context,
 * AccountManager, MenuConfigStorage, Gson and UnreadMessagesConfig, all of which must be bound
 * elsewhere in the same graph.
 */
package com.ralvevex.app2449.component.module;

import android.content.Context;

import com.ralvevex.app2449.component.AccountManager;
import com.ralvevex.app2449.component.MenuConfigStorage;
import com.ralvevex.app2449.component.notification.NotificationHandler;
import com.ralvevex.app2449.component.stat.UnreadMessagesConfig;
import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class NotificationHandlerModule {

    @Provides
    @Singleton
    NotificationHandler provideNotificationHandler(Context context, AccountManager accountManager,
            MenuConfigStorage menuConfigStorage, Gson gson, UnreadMessagesConfig unreadMessagesConfig) {
        return new NotificationHandler(context, accountManager, menuConfigStorage, gson, unreadMessagesConfig);
    }
}
