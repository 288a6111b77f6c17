/*
 * Mutable holder for the body and single attachment of a first message, stored inside
 * ChatConversationData; both fields start null.
 */
package com.ralvevex.app2449.model.chat;

import com.ralvevex.app2449.model.file.ServerAttachment;

import java.io.Serializable;

public class ChatInitialMessage implements Serializable {
    private String mBody;
    private ServerAttachment mAttachment;

    public void setBody(String body) {
        mBody = body;
    }

    public String body() {
        return mBody;
    }

    public void setAttachment(ServerAttachment attachment) {
        mAttachment = attachment;
    }

    public ServerAttachment attachment() {
        return mAttachment;
    }

    @Override
    public String toString() {
        return ChatInitialMessage.class.getSimpleName() + ", body<" + mBody + ">, attachment<" + mAttachment + ">";
    }
}
