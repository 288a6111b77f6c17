package com.ralvevex.app2449.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * Contact details the user completes; fields left unset are null and Gson leaves them out.
 */
public class ClientContactInfo {

    /**
     * The JSON keys come from SerializedName, so the Java fields can be renamed without changing
     * what is sent.
     */
    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("phoneNumber")
    private String mPhoneNumber;
    @SerializedName("email")
    private String mEmail;

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        mEmail = email;
    }
}
