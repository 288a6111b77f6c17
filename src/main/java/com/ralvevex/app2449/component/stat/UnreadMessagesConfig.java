package com.ralvevex.app2449.component.stat;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the ids of the conversations with unread chat messages; the menu badge shows their count.
 */
public class UnreadMessagesConfig {

    private static final String UNREAD_CHATS_PREF = "UNREAD_CHATS_PREF";

    private final SharedPreferences mSharedPreferences;

    public UnreadMessagesConfig(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void increaseCounter(String conversationId) {
        Set<String> unreadChats = unreadChats();
        // A set, so a conversation counts once however many messages arrive.
        unreadChats.add(conversationId);
        store(unreadChats);
    }

    public void removeUnreadChat(String conversationId) {
        Set<String> unreadChats = unreadChats();
        // Removing an id that is not there changes nothing, but the set is still written.
        unreadChats.remove(conversationId);
        store(unreadChats);
    }

    public int getUnreadCounter() {
        return unreadChats().size();
    }

    public void clearUnreadCounter() {
        // With the key gone, reads fall back to an empty set and the count is 0.
        mSharedPreferences.edit().remove(UNREAD_CHATS_PREF).apply();
    }

    /**
     * A copy: the set that SharedPreferences returns must not be changed in place.
     */
    private Set<String> unreadChats() {
        return new HashSet<>(mSharedPreferences.getStringSet(UNREAD_CHATS_PREF, new HashSet<>()));
    }

    private void store(Set<String> unreadChats) {
        mSharedPreferences.edit().putStringSet(UNREAD_CHATS_PREF, unreadChats).apply();
    }
}
