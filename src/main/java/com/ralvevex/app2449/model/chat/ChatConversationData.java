/*
 * Describes what a chat screen opens on: either an existing conversation with an id and title, or
 * a pending one keyed by the user id it will be opened with. The factory methods fill only the
 * fields that fit their case. mPendingUserId uses NO_USER (-1) for none and ADMIN (0) for the
 * admin, and the two checks at the end read those values.
 */
package com.ralvevex.app2449.model.chat;

import com.ralvevex.app2449.model.account.User;
import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.chat.search.NewUserConversationModel;

import java.io.Serializable;
import java.util.List;

public final class ChatConversationData implements Serializable {
    public static final int NO_USER = -1;
    public static final int ADMIN = 0;

    private String mConversationId;
    private String mTitle;
    /**
     * Starts at NO_USER, so data built from an existing conversation reports no pending user.
     */
    private int mPendingUserId = NO_USER;
    private ChatInitialMessage mInitialMessage;

    public static ChatConversationData initialWithUser(NewUserConversationModel model) {
        ChatConversationData data = new ChatConversationData();
        data.mTitle = model.getFullName();
        data.mPendingUserId = model.getId();
        return data;
    }

    public static ChatConversationData initialWithUser(User user) {
        ChatConversationData data = new ChatConversationData();
        data.mTitle = user.fullName();
        data.mPendingUserId = user.id();
        return data;
    }

    public static ChatConversationData existedWithUser(ChatConversationModel conversation, String adminTitle) {
        ChatConversationData data = new ChatConversationData();
        data.setConversationId(conversation.id());

        List<ChatMember> members = conversation.members();
        // An empty member list throws, because the title is taken from the first member.
        if (members.isEmpty()) {
            throw new IllegalStateException("Must be members in conversation!");
        }

        ChatMember member = members.get(0);
        // Only the first member is read. For example, an ADMIN member yields adminTitle, while a
        // CLIENT or SUPER_ADMIN member yields that member's full name.
        String title = (member.memberType() == MemberType.ADMIN) ? adminTitle : member.fullName();
        data.setTitle(title);
        return data;
    }

    public static ChatConversationData withAdmin(String title, ChatInitialMessage initialMessage) {
        ChatConversationData data = new ChatConversationData();
        data.mTitle = title;
        data.setInitialMessage(initialMessage);
        data.setPendingUserId(ChatConversationData.ADMIN);
        return data;
    }

    public String title() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String conversationId() {
        return mConversationId;
    }

    public boolean hasConversationId() {
        return mConversationId != null;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    public void setInitialMessage(ChatInitialMessage initialMessage) {
        mInitialMessage = initialMessage;
    }

    public ChatInitialMessage initialMessage() {
        return mInitialMessage;
    }

    public int pendingUserId() {
        return mPendingUserId;
    }

    /**
     * False for both sentinels. For example, withAdmin sets 0, so this returns false while
     * isPendingUserAdmin returns true; a user id of 42 makes this true.
     */
    public boolean hasPendingUserId() {
        return mPendingUserId != NO_USER && mPendingUserId != ADMIN;
    }

    public boolean isPendingUserAdmin() {
        return mPendingUserId == ADMIN;
    }

    public void setPendingUserId(int userId) {
        mPendingUserId = userId;
    }
}
