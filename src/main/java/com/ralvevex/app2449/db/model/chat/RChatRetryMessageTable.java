/*
 * Realm row that holds the chat messages kept for resending for one conversation id. The id is the
 * primary key, so there is at most one row per conversation.
 */
package com.ralvevex.app2449.db.model.chat;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The messages of one conversation that wait to be sent again, one row per conversation.
 */
public class RChatRetryMessageTable extends RealmObject {

    @PrimaryKey
    private String conversationId;
    /**
     * Starts as an empty list, so an unmanaged instance can be filled before it is stored.
     */
    private RealmList<RChatMessage> retryMessages = new RealmList<>();

    public String realmGet$conversationId() {
        return conversationId;
    }

    public void realmSet$conversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public RealmList<RChatMessage> realmGet$retryMessages() {
        return retryMessages;
    }

    public void realmSet$retryMessages(RealmList<RChatMessage> retryMessages) {
        this.retryMessages = retryMessages;
    }

    @Override
    public String toString() {
        return RChatRetryMessageTable.class.getSimpleName() + ", conversationId<" + conversationId
                + ">, retryMessages<" + retryMessages + ">";
    }
}
