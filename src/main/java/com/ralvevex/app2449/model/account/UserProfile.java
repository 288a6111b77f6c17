/*
 * Holds a user's profile as read from JSON by Gson, with each field bound to the key named in its
 * annotation, and exposes it through read-only accessors. The display name is built on demand from
 * the first and last names. The chat conversation is optional, so callers check hasConversation()
 * before using it.
 */
package com.ralvevex.app2449.model.account;

import com.ralvevex.app2449.model.chat.search.ChatConversationModel;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.util.NameUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserProfile implements Serializable {
    /**
     * Fixed explicitly so Java serialization does not compute a version from the class shape.
     */
    private static final long serialVersionUID = 1943870840634544236L;

    @SerializedName("id")
    private int mId;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("feeds")
    private List<FeedModel> mFeeds;
    @SerializedName("chat")
    private ChatConversationModel mConversation;

    public int id() {
        return mId;
    }

    public String imageName() {
        return mImageName;
    }

    public String firstName() {
        return mFirstName;
    }

    public String lastName() {
        return mLastName;
    }

    public String fullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    public List<FeedModel> feeds() {
        return mFeeds;
    }

    public ChatConversationModel conversation() {
        return mConversation;
    }

    /**
     * False when the JSON had no chat key or its value was null.
     */
    public boolean hasConversation() {
        return mConversation != null;
    }

    @Override
    public String toString() {
        return UserProfile.class.getSimpleName() + ", id<" + mId + ">, name<" + fullName() + ">, conversation<" + conversation() + ">";
    }
}
