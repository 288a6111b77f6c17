/*
 * A Gson-mapped user search row holding first and last name, numeric id, image name and member
 * type. Its view type 1 sets it apart from conversation rows, which use 0.
 */
package com.ralvevex.app2449.model.chat.search;

import com.ralvevex.app2449.util.NameUtils;
import com.google.gson.annotations.SerializedName;

public class NewUserConversationModel extends BaseChatSearchModel {

    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("id")
    private int mId;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("memberType")
    private int mMemberType;

    /**
     * The combined name is built by NameUtils.buildFullName from the two stored name parts, each
     * of which may be null if absent from the JSON.
     */
    public String getFullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getImageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public int getMemberType() {
        return mMemberType;
    }

    public void setMemberType(int memberType) {
        mMemberType = memberType;
    }
    
    @Override
    public int getViewType() {
        return 1;
    }
}
