/*
 * Wraps one phone number string from the phoneNumber key, so JSON lists of number objects can
 * deserialize; toString shows the number in angle brackets.
 */
package com.ralvevex.app2449.model.about;

import com.google.gson.annotations.SerializedName;

public class PhoneNumber {

    @SerializedName("phoneNumber")
    private String mPhoneNumber;

    public String phoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public String toString() {
        return PhoneNumber.class.getSimpleName() + "<" + mPhoneNumber + ">";
    }
}
