/*
 * Keeps, per conversation id, a table of chat messages waiting to be retried, stored in the
 * default Realm. add looks up the conversation's table inside one write transaction, creates it if
 * it is missing, and appends the converted message. toValuesList converts that table's messages
 * back to ChatMessage values. remove deletes the message record that matches randomId. Each
 * instance holds its own Realm, which close releases. Realm instances are confined to the thread
 * that opened them.
 */
package com.ralvevex.app2449.db.repository.chat;

import com.ralvevex.app2449.db.RealmUtils;
import com.ralvevex.app2449.db.model.chat.RChatMessage;
import com.ralvevex.app2449.db.model.chat.RChatRetryMessageTable;
import com.ralvevex.app2449.db.repository.OneToManyRepository;
import com.ralvevex.app2449.model.chat.ChatMessage;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChatRetryMessageTableRepository
        implements OneToManyRepository<String, ChatMessage> {

    /**
     * Opened at construction and shared by every method of this instance.
     */
    private final Realm mRealm = Realm.getDefaultInstance();

    /**
     * Matches on the stored field name "conversationId" and returns null when no table exists for
     * that id.
     */
    private RChatRetryMessageTable findRChatRetryMessageTable(String conversationId) {
        return mRealm.where(RChatRetryMessageTable.class)
                .equalTo("conversationId", conversationId)
                .findFirst();
    }

    @Override
    public void add(String conversationId, ChatMessage value) {
        Timber.d("add, key " + conversationId + ", value " + value);
        // The transaction is opened before the lookup so that find-or-create and append are
        // written as one change. toRealmObject also needs it, because it creates a managed record.
        mRealm.beginTransaction();
        Timber.d("add, beginTransaction called");
        final RChatRetryMessageTable existingTable = findRChatRetryMessageTable(conversationId);
        Timber.d("add, existingTable " + existingTable);
        if (existingTable == null) {
            // The table starts unmanaged, while the message added to it is already managed,
            // because toRealmObject created it in the Realm.
            RChatRetryMessageTable newRetryMessagesTable = new RChatRetryMessageTable();
            newRetryMessagesTable.realmSet$conversationId(conversationId);
            RChatMessage rRetryMessage = (RChatMessage) new RChatMessage().toRealmObject(mRealm, value);
            newRetryMessagesTable.realmGet$retryMessages().add(rRetryMessage);
            Timber.d("add, execute, retryMessages isManaged " + newRetryMessagesTable.realmGet$retryMessages().isManaged());
            Timber.d("add, execute, rRetryMessage isManaged " + rRetryMessage.isManaged());
            Timber.d("add, execute, add newTable " + newRetryMessagesTable);
            // Copies the new table into the Realm. Realm's copyToRealmOrUpdate requires
            // RChatRetryMessageTable to declare a primary key.
            mRealm.copyToRealmOrUpdate(newRetryMessagesTable);
        } else {
            Timber.d("existing table " + existingTable);
            // The existing table is managed, so appending to its list writes straight to the Realm
            // within this transaction.
            existingTable.realmGet$retryMessages().add((RChatMessage) new RChatMessage().toRealmObject(mRealm, value));
        }
        mRealm.commitTransaction();
    }

    @Override
    public void remove(ChatMessage value) {
        // Deletes by randomId alone, whatever the conversation. A deleted Realm object also drops
        // out of every list that holds it.
        RealmUtils.remove(mRealm, RChatMessage.class, "randomId", value.randomId());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    @Override
    public List<ChatMessage> toValuesList(String conversationId) {
        // This is a read only, so no transaction is opened.
        RChatRetryMessageTable existingTable = findRChatRetryMessageTable(conversationId);

        List<ChatMessage> list = new ArrayList<>();
        // A conversation with no table, or a table with no list, yields an empty list rather than
        // null.
        if (existingTable != null && existingTable.realmGet$retryMessages() != null) {
            for (RChatMessage rm : existingTable.realmGet$retryMessages()) {
                list.add(rm.fromRealm(rm));
            }
        }
        return list;
    }

    @Override
    public void update(ChatMessage value) {
    }
}
