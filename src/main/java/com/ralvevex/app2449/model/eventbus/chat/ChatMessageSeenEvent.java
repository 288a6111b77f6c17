/*
 * Wraps a chat seen model in a final field for delivery over the event bus.
 */
package com.ralvevex.app2449.model.eventbus.chat;

import com.ralvevex.app2449.model.chat.ChatSeenModel;

public class ChatMessageSeenEvent {

    private final ChatSeenModel mSeenModel;

    public ChatMessageSeenEvent(ChatSeenModel model) {
        this.mSeenModel = model;
    }

    public ChatSeenModel seenModel() {
        return this.mSeenModel;
    }

}
