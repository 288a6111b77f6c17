/*
 * Holds one chat conversation as a Gson-mapped, serializable search row with its id, unread count,
 * type, last message and members. fromMessage builds a row from a single message, and
 * getUserConversationMap indexes one-to-one client conversations by their sole member's id.
 */
package com.ralvevex.app2449.model.chat.search;

import com.ralvevex.app2449.model.chat.ChatMember;
import com.ralvevex.app2449.model.chat.ChatMessage;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatConversationModel extends BaseChatSearchModel implements Serializable {

    @SerializedName("conversationId")
    private String mId;
    @SerializedName("amountOfNewMessages")
    private int mAmountOfNewMessages;
    @SerializedName("type")
    private Type mType;
    @SerializedName("lastMessage")
    private ChatMessage mLastMessage;
    @SerializedName("members")
    private List<ChatMember> mMembers;

    /**
     * Unread count starts at 1, the type is CLIENT_TO_CLIENT and members is an immutable singleton
     * holding the message owner, so the result qualifies for getUserConversationMap. Example: a
     * message in "c1" owned by member 7 gives id "c1", count 1, members [7].
     */
    public static ChatConversationModel fromMessage(ChatMessage message) {
        ChatConversationModel model = new ChatConversationModel();
        model.mId = message.conversationId();
        model.mAmountOfNewMessages = 1;
        model.mType = Type.CLIENT_TO_CLIENT;
        model.mLastMessage = message;
        model.mMembers = Collections.singletonList(message.owner());
        return model;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public String id() {
        return this.mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public int amountOfNewMessages() {
        return this.mAmountOfNewMessages;
    }

    public void setAmountOfNewMessages(int amountOfNewMessages) {
        this.mAmountOfNewMessages = amountOfNewMessages;
    }

    public Type type() {
        return this.mType;
    }

    public void setType(Type type) {
        this.mType = type;
    }

    public ChatMessage lastMessage() {
        return this.mLastMessage;
    }

    public void setLastMessage(ChatMessage lastMessage) {
        this.mLastMessage = lastMessage;
    }

    public List<ChatMember> members() {
        return this.mMembers;
    }

    public void setMembers(List<ChatMember> members) {
        this.mMembers = members;
    }

    public enum Type {
        @SerializedName("0")
        UNKNOWN_TO_SUPER_ADMIN(0),
        @SerializedName("1")
        ADMIN_TO_SUPER_ADMIN(1),
        @SerializedName("2")
        CLIENT_TO_ADMIN(2),
        @SerializedName("3")
        CLIENT_TO_CLIENT(3);

        private final int mValue;

        Type(int value) {
            this.mValue = value;
        }

        private int value() {
            return mValue;
        }
    }

    /**
     * Only CLIENT_TO_CLIENT conversations with exactly one member are kept, keyed by that member's
     * id. If two share a member id, the later one in iteration order replaces the earlier. Empty
     * input gives an empty map.
     */
    public static Map<Integer, ChatConversationModel> getUserConversationMap(Collection<ChatConversationModel> conversations) {
        Map<Integer, ChatConversationModel> userConversationMap = new HashMap<>();
        for (ChatConversationModel conversation : conversations) {
            if (conversation.type() == Type.CLIENT_TO_CLIENT && conversation.members().size() == 1) {
                userConversationMap.put(conversation.members().get(0).id(), conversation);
            }
        }
        return userConversationMap;
    }
}
