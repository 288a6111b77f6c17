/*
 * Gson target for a typing event: it reads the member and the conversation id, but only the
 * conversation id is exposed or printed.
 */
package com.ralvevex.app2449.model.chat;

import com.google.gson.annotations.SerializedName;

public class ChatIsTypingModel {
    @SerializedName("member")
    private ChatMember mMember;
    @SerializedName("conversationId")
    private String mConversationId;

    public String conversationId() {
        return mConversationId;
    }

    @Override
    public String toString() {
        return ChatIsTypingModel.class.getSimpleName() + ", conversationId<" + mConversationId + ">";
    }
}
