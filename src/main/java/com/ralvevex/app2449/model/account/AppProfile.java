/*
 * A profile summary read from JSON: id, names, email, image, background image, address, settings
 * and four counters for feeds, purchases, bookings and wishes. fullName chooses a display name and
 * falls back to the email.
 */
package com.ralvevex.app2449.model.account;

import com.ralvevex.app2449.util.Utils;
import com.google.gson.annotations.SerializedName;

public class AppProfile {

    @SerializedName("id")
    private int mId;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("imageName")
    private String mImageName;
    /**
     * All four counters are 0 when their keys are absent.
     */
    @SerializedName("amountOfFeeds")
    private int mAmountOfFeeds;
    @SerializedName("amountOfPurchases")
    private int mAmountOfPurchases;
    @SerializedName("amountOfBookings")
    private int mAmountOfBookings;
    @SerializedName("amountOfWishes")
    private int mAmountOfWishes;
    @SerializedName("address")
    private AccountAddress mAddress;
    @SerializedName("settings")
    private AccountSettings mSettings;
    @SerializedName("backgroundImage")
    private String mBackgroundImage;

    public int id() {
        return mId;
    }

    public String imageName() {
        return mImageName;
    }

    /**
     * Both names are needed: if Utils.isEmpty holds for either one, it returns the email, which
     * can itself be null; otherwise it returns the first and last name joined by one space.
     */
    public String fullName() {
        if (Utils.isEmpty(mFirstName) || Utils.isEmpty(mLastName)) {
            return mEmail;
        } else {
            return mFirstName + " " + mLastName;
        }
    }

    public int getAmountOfFeeds() {
        return mAmountOfFeeds;
    }

    public int getAmountOfPurchases() {
        return mAmountOfPurchases;
    }

    public int getAmountOfBookings() {
        return mAmountOfBookings;
    }

    public int getAmountOfWishes() {
        return mAmountOfWishes;
    }

    public String getBackgroundImage() {
        return mBackgroundImage;
    }

    public AccountAddress address() {
        return mAddress;
    }

    /**
     * Prints only the id and the names, leaving out the email, address and counters.
     */
    @Override
    public String toString() {
        return AppProfile.class.getSimpleName() +
                ", id<" + mId + ">" +
                ", firstName<" + mFirstName + ">" +
                ", lastName<" + mLastName + ">";
    }
}
