/*
 * Builds the JSON body for sending a chat message. It either opens a new conversation with a
 * member list or posts into an existing conversation by id. Each construction draws a fresh random
 * id, but fromChatMessage carries over the stored message's random id. createMessageToRetry turns
 * a request back into a local unsent ChatMessage with that same random id.
 */
package com.ralvevex.app2449.model.chat;

import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.file.ServerAttachment;
import com.ralvevex.app2449.util.ChatRandomIdGenerator;
import com.ralvevex.app2449.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatCreateMessage {
    @SerializedName("conversationId")
    private final String mConversationId;
    @SerializedName("body")
    private final String mBody;
    @SerializedName("members")
    private List<Member> mMembers;
    @SerializedName("randomId")
    private String mRandomId;
    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;
    @SerializedName("location")
    private Location mLocation;

    /**
     * New-conversation form: the conversation id stays null and the members name who takes part.
     */
    private ChatCreateMessage(String body, List<Member> members) {
        mConversationId = null;
        mBody = body;
        mMembers = members;
        mRandomId = ChatRandomIdGenerator.generate();
    }

    /**
     * Existing-conversation form: members stay null, since the conversation id alone addresses the
     * conversation.
     */
    private ChatCreateMessage(String conversationId, String body) {
        mConversationId = conversationId;
        mBody = body;
        mMembers = null;
        mRandomId = ChatRandomIdGenerator.generate();
    }

    public static class Member implements Cloneable {
        @SerializedName("id")
        private final Integer mId;
        @SerializedName("memberType")
        private final MemberType mMemberType;

        public Member(Integer id, MemberType memberType) {
            mId = id;
            mMemberType = memberType;
        }

        public Integer id() {
            return mId;
        }

        public MemberType memberType() {
            return mMemberType;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            // Builds a new Member with the same id and type instead of calling super.clone().
            return new Member(mId, mMemberType);
        }
    }

    public static ChatCreateMessage fromChatMessage(ChatMessage message) {
        // The random id this constructor draws is replaced below by the message's own, so a resend
        // keeps the original id. Members, attachments and location are assigned by reference.
        ChatCreateMessage copy = new ChatCreateMessage(message.conversationId(), message.body());
        copy.mMembers = message.members();
        copy.mRandomId = message.randomId();
        copy.mAttachments = message.attachments();
        copy.mLocation = message.getLocation();

        return copy;
    }

    public static ChatCreateMessage initialWithClients(final List<Integer> userIds, final String body) {
        // One CLIENT member per id, in list order; duplicate ids give duplicate members.
        final List<ChatCreateMessage.Member> members = new ArrayList<ChatCreateMessage.Member>() {{
            for (Integer userId : userIds) {
                add(new ChatCreateMessage.Member(userId, MemberType.CLIENT));
            }
        }};

        return new ChatCreateMessage(body, members);
    }

    public static ChatCreateMessage initialWithAdmin(String body) {
        // A single ADMIN member with a null id; the list from singletonList cannot be changed.
        List<ChatCreateMessage.Member> members = Collections.singletonList(new ChatCreateMessage.Member(null, MemberType.ADMIN));
        return new ChatCreateMessage(body, members);
    }

    public static ChatCreateMessage conversationMessage(String conversationId, String body) {
        return new ChatCreateMessage(conversationId, body);
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location mLocation) {
        this.mLocation = mLocation;
    }

    public String body() {
        return mBody;
    }

    public List<Member> members() {
        return mMembers;
    }

    public String conversationId() {
        return mConversationId;
    }

    public String randomId() {
        return mRandomId;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        mAttachments = attachments;
    }

    public List<ServerAttachment> attachments() {
        return mAttachments;
    }

    /**
     * Rebuilds a local message marked NOT_SENT and own, owned by a CLIENT member with ownId. The
     * random id is reused so the copy matches this request.
     */
    public ChatMessage createMessageToRetry(int ownId, MessageType type) {
        ChatMessage copy = new ChatMessage();
        copy.setStatus(MessageStatus.NOT_SENT);
        copy.setIsOwn(true);
        copy.setRandomId(mRandomId);
        copy.setBody(mBody);
        copy.setMessageType(type);
        copy.setOwner(new ChatMember(ownId, MemberType.CLIENT));
        copy.setConversationId(mConversationId);
        copy.setMembers(Utils.cloneList(mMembers));
        copy.setAttachments(Utils.cloneList(mAttachments));
        copy.setLocation(mLocation);

        return copy;
    }
}
