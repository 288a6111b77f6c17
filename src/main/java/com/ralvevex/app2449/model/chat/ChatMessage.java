/*
 * A chat message, either received from JSON or built locally, that is also a row of the chat list
 * and reports TYPE_MESSAGE. Server fields are bound by Gson keys. The three typed attachment
 * lists, the member list and the attachment model are set only through setters; nothing here
 * derives them from mAttachments. ChatCreateMessage uses the setters to build local copies for
 * resending.
 */
package com.ralvevex.app2449.model.chat;

import com.ralvevex.app2449.model.Location;
import com.ralvevex.app2449.model.file.AttachmentModel;
import com.ralvevex.app2449.model.file.ServerAttachment;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatMessage extends ListItem implements Serializable {
    @SerializedName("id")
    private int mId;
    /**
     * Set true for messages built locally by createMessageToRetry.
     */
    @SerializedName("isOwn")
    private boolean mIsOwn;
    @SerializedName("owner")
    private ChatMember mOwner;
    /**
     * Local copies start at NOT_SENT; server values map through the Gson names on MessageStatus.
     */
    @SerializedName("status")
    private MessageStatus mStatus;
    @SerializedName("conversationId")
    private String mConversationId;
    @SerializedName("body")
    private String mBody;
    @SerializedName("randomId")
    private String mRandomId;
    @SerializedName("attachments")
    private List<ServerAttachment> mAttachments;
    /**
     * Filled by setters, not computed from mAttachments; null until set.
     */
    private List<ServerAttachment> mImageVideoAttachments;
    private List<ServerAttachment> mFileAttachments;
    private List<ServerAttachment> mAudioAttachments;
    @SerializedName("createdOn")
    private long mCreatedOn;
    /**
     * Copied in from a ChatCreateMessage when a retry message is built.
     */
    private List<ChatCreateMessage.Member> mMembers;
    @SerializedName("type")
    private MessageType mMessageType;
    @SerializedName("location")
    private Location mLocation;
    /**
     * Has no JSON key annotation; only the accessors here read or write it.
     */
    private AttachmentModel mAttachmentModel;

    public AttachmentModel getAttachmentModel() {
        return mAttachmentModel;
    }

    public void setAttachmentModel(AttachmentModel attachmentModel) {
        mAttachmentModel = attachmentModel;
    }

    public MessageType getMessageType() {
        return mMessageType;
    }

    public void setMessageType(MessageType type) {
        mMessageType = type;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public long createdOn() {
        return mCreatedOn;
    }

    public void setCreatedOn(long date) {
        mCreatedOn = date;
    }

    public boolean isOwn() {
        return mIsOwn;
    }

    public void setIsOwn(boolean own) {
        mIsOwn = own;
    }

    public void setStatus(MessageStatus status) {
        mStatus = status;
    }

    public MessageStatus status() {
        return mStatus;
    }

    public ChatMember owner() {
        return mOwner;
    }

    public void setOwner(ChatMember owner) {
        mOwner = owner;
    }

    public String conversationId() {
        return mConversationId;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    public void setRandomId(String randomId) {
        mRandomId = randomId;
    }

    public String randomId() {
        return mRandomId;
    }

    public String body() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    /**
     * Null-safe: false for a missing list and for zero or several attachments.
     */
    public boolean hasOnlyOneAttachment() {
        return (mAttachments != null) && (mAttachments.size() == 1);
    }

    /**
     * Reads the raw field, so it throws when attachments are null or empty; check
     * hasOnlyOneAttachment first.
     */
    public ServerAttachment firstAttachment() {
        return mAttachments.get(0);
    }

    public List<ServerAttachment> attachments() {
        // Returns a new empty list when none are set, so items added to that result are not stored
        // in this message.
        return (mAttachments != null) ? mAttachments : new ArrayList<ServerAttachment>();
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        mAttachments = attachments;
    }

    public void setImageVideoAttachments(List<ServerAttachment> attachments) {
        mImageVideoAttachments = attachments;
    }

    public List<ServerAttachment> imageVideoAttachments() {
        return mImageVideoAttachments;
    }

    public void setFileAttachments(List<ServerAttachment> attachments) {
        mFileAttachments = attachments;
    }

    public List<ServerAttachment> fileAttachments() {
        return mFileAttachments;
    }

    public void setAudioAttachments(List<ServerAttachment> attachments) {
        mAudioAttachments = attachments;
    }

    public List<ServerAttachment> audioAttachments() {
        return mAudioAttachments;
    }

    public List<ChatCreateMessage.Member> members() {
        return mMembers;
    }

    public void setMembers(List<ChatCreateMessage.Member> members) {
        mMembers = members;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ", id<" + mId + ">, createdOn<" + mCreatedOn + ">"
                + ", isOwn<" + mIsOwn + ">, conversationId<" + mConversationId + ">"
                + ", body<" + mBody + ">";
    }

    /**
     * Marks this as a message row, where DateItem reports TYPE_DATE.
     */
    @Override
    public int getType() {
        return TYPE_MESSAGE;
    }
}
