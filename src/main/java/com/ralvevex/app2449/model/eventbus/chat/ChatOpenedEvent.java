/*
 * Carries the id of an opened chat conversation, set at construction.
 */
package com.ralvevex.app2449.model.eventbus.chat;

public class ChatOpenedEvent {

    private String mConversationId;

    public ChatOpenedEvent(String conversationId) {
        mConversationId = conversationId;
    }

    public String getConversationId() {
        return mConversationId;
    }

}
