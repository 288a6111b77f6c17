/*
 * Immutable pair of a conversation id and a message id, bound by Gson to the keys conversationId
 * and messageId. There are no setters, so the values come from the constructor or from Gson.
 */
package com.ralvevex.app2449.model.chat;

import com.google.gson.annotations.SerializedName;

public class ChatSeenModel {
    @SerializedName("conversationId")
    private String mConversationId;
    @SerializedName("messageId")
    private int mMessageId;

    public ChatSeenModel(String conversationId, int messageId) {
        mConversationId = conversationId;
        mMessageId = messageId;
    }

    public String conversationId() {
        return mConversationId;
    }

    public int messageId() {
        return mMessageId;
    }

    @Override
    public String toString() {
        return ChatSeenModel.class.getSimpleName() + ", conversationId<" + mConversationId + ">" + ", messageId<" + mMessageId + ">";
    }
}
