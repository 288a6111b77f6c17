package com.ralvevex.app2449.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app2449.component.stat.UnreadMessagesConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UnreadChatNotificationModule {

    @Provides
    @Singleton
    UnreadMessagesConfig provideUnreadMessagesConfig(SharedPreferences sharedPreferences) {
        return new UnreadMessagesConfig(sharedPreferences);
    }
}
