/*
 * A small, final user record, read from JSON by Gson or copied from a UserProfile, with a settable
 * id, image, first and last name, email and phone. fullName hands the formatting to
 * NameUtils.buildFullName.
 */
package com.ralvevex.app2449.model.account;

import com.ralvevex.app2449.util.NameUtils;
import com.google.gson.annotations.SerializedName;

public final class User {

    @SerializedName("id")
    private int mId;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    /**
     * Copies the id, image name, first name and last name from the profile's accessors into a new
     * User, leaving email and phone null. A null profile throws on the first accessor call.
     */
    public static User fromUserProfile(UserProfile userProfile) {
        User user = new User();
        user.mId = userProfile.id();
        user.mImageName = userProfile.imageName();
        user.mFirstName = userProfile.firstName();
        user.mLastName = userProfile.lastName();

        return user;
    }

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

    /**
     * Uses the same NameUtils call as MyNotificationModel.fullName, so both format names alike.
     */
    public String fullName() {
        return NameUtils.buildFullName(mFirstName, mLastName);
    }

    public String email() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String phoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }
}
