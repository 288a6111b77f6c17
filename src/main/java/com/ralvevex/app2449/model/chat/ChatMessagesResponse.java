/*
 * Gson wrapper whose messages array becomes a list of ChatMessage; the list is null when the key
 * is absent.
 */
package com.ralvevex.app2449.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ChatMessagesResponse {
    @SerializedName("messages")
    private List<ChatMessage> mMessages;

    public List<ChatMessage> messages() {
        return mMessages;
    }

    public void setMessages(List<ChatMessage> messages) {
        mMessages = messages;
    }
}
