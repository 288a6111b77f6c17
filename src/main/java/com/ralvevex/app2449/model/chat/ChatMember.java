/*
 * A conversation participant as bound by Gson, with id, image name, names and member type, all
 * settable. fullName() builds the display name through NameUtils from the two name fields.
 */
package com.ralvevex.app2449.model.chat;

import com.ralvevex.app2449.util.NameUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatMember implements Serializable {
    @SerializedName("id")
    private int mId;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("memberType")
    private MemberType mMemberType;

    /**
     * Used where only identity and role are known, such as the owner of a retried message; names
     * and image stay null.
     */
    public ChatMember(int id, MemberType type) {
        mId = id;
        mMemberType = type;
    }

    /**
     * Leaves id at 0 and every other field null until Gson or the setters fill them.
     */
    public ChatMember(){}

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String imageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public String firstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String lastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String fullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    public MemberType memberType() {
        return mMemberType;
    }

    public void setMemberType(MemberType type) {
        mMemberType = type;
    }
}
