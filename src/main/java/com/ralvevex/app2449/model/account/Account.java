/*
 * A user account exchanged as JSON through Gson and also serializable with Java serialization,
 * together with its nested settings and address, which are Serializable too. The names, contact
 * data, images, gender and birthday can all be read and set. The birthday is kept as a string and
 * turned into or out of a Joda DateTime only in its accessors. Two helpers build a display name
 * and check that the contact fields needed for a purchase or booking are filled.
 */
package com.ralvevex.app2449.model.account;

import android.support.annotation.Nullable;

import com.ralvevex.app2449.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Account implements Serializable {

    /**
     * A fixed stream id for Java serialization; changing it makes Account objects serialized
     * before the change unreadable.
     */
    private static final long serialVersionUID = -9205381642569744360L;

    @SerializedName("id")
    private int mId;
    @SerializedName("phoneNumber")
    private String mPhoneNumber;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("backgroundImage")
    private String mCoverImageName;
    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("birthday")
    private String mBirthday;
    /**
     * Holds one of the Gender constants below; a missing key leaves 0, which is the same value as
     * MALE.
     */
    @SerializedName("gender")
    private int mGender;
    @SerializedName("settings")
    private AccountSettings mAccountSettings;
    @SerializedName("address")
    private AccountAddress mAccountAddress;

    public int id() {
        return mId;
    }

    public String phoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String imageName() {
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    public String coverImageName() {
        return mCoverImageName;
    }

    public void setCoverImageName(String coverImageName) {
        mCoverImageName = coverImageName;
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
     * Returns Unknown only when Utils.isEmpty holds for both names; otherwise joins the first and
     * last name with one space.
     */
    public String userName() {
        if (Utils.isEmpty(mFirstName) && Utils.isEmpty(mLastName))
            return "Unknown";

        return mFirstName + " " + mLastName;
    }

    /**
     * First name, last name, email and phone must all be non-empty; a single empty field makes the
     * result false.
     */
    public boolean isValidForPurchaseOrBooking() {
        return !Utils.isEmpty(firstName()) &&
                !Utils.isEmpty(lastName()) &&
                !Utils.isEmpty(email()) &&
                !Utils.isEmpty(phoneNumber());
    }

    public String email() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    /**
     * Returns null when no birthday is stored; otherwise Joda parses the stored text into a new
     * DateTime on each call.
     */
    @Nullable
    public DateTime birthday() {
        return mBirthday == null ? null : DateTime.parse(mBirthday);
    }

    /**
     * Stores the date as text: a four-digit year, month, day, a literal T, the time to the
     * millisecond and a numeric zone offset.
     */
    public void setBirthday(DateTime birthday) {
        mBirthday = birthday.toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    }

    public int gender() {
        return mGender;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public AccountSettings settings() {
        return mAccountSettings;
    }

    public void setSettings(AccountSettings accountSettings) {
        mAccountSettings = accountSettings;
    }

    public AccountAddress address() {
        return mAccountAddress;
    }

    public void setAddress(AccountAddress address) {
        mAccountAddress = address;
    }

    @Override
    public String toString() {
        return Account.class.getSimpleName() +
                ", id<" + mId + ">" +
                ", imageName<" + mImageName + ">" +
                ", firstName<" + mFirstName + ">" +
                ", lastName<" + mLastName + ">" +
                ", email<" + mEmail + ">" +
                ", phoneNumber<" + mPhoneNumber + ">" +
                ", birthday<" + mBirthday + ">" +
                ", settings<" + mAccountSettings + ">" +
                ", address<" + mAccountAddress + ">";
    }

    public interface Gender {
        int MALE = 0;
        int FEMALE = 1;
    }
}
