/*
 * Wraps one conversation id so Gson writes it as a conversationId object.
 */
package com.ralvevex.app2449.model.chat;

import com.google.gson.annotations.SerializedName;

public class ConversationId {
    @SerializedName("conversationId")
    private String mConversationId;

    public ConversationId(String id) {
        mConversationId = id;
    }
}
