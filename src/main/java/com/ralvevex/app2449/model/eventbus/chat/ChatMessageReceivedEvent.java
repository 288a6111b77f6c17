/*
 * Delivers a received chat message. It is final and is the only event here marked with the shared
 * Event interface.
 */
package com.ralvevex.app2449.model.eventbus.chat;

import com.ralvevex.app2449.model.chat.ChatMessage;
import com.ralvevex.app2449.model.eventbus.Event;

public final class ChatMessageReceivedEvent implements Event {

    private final ChatMessage mChatMessage;

    public ChatMessageReceivedEvent(ChatMessage chatMessage) {
        this.mChatMessage = chatMessage;
    }

    public ChatMessage chatMessage() {
        return this.mChatMessage;
    }

}
