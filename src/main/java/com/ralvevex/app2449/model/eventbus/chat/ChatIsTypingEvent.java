/*
 * Wraps a chat typing model in a final field so it can travel through the event bus.
 */
package com.ralvevex.app2449.model.eventbus.chat;

import com.ralvevex.app2449.model.chat.ChatIsTypingModel;

public class ChatIsTypingEvent {

    private final ChatIsTypingModel mIsTypingModel;

    public ChatIsTypingEvent(ChatIsTypingModel model) {
        this.mIsTypingModel = model;
    }

    public ChatIsTypingModel isTypingModel() {
        return this.mIsTypingModel;
    }
}
