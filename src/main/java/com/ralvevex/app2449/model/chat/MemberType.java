/*
 * Member roles, mapped by Gson from the strings "0" to "2" and carrying the same numbers as ints.
 */
package com.ralvevex.app2449.model.chat;

import com.google.gson.annotations.SerializedName;

public enum MemberType {
    @SerializedName("0")
    ADMIN(0),
    @SerializedName("1")
    CLIENT(1),
    @SerializedName("2")
    SUPER_ADMIN(2);

    private final int mValue;

    /**
     * Maps an int back to a role; any value outside 0 to 2 throws IllegalArgumentException.
     */
    public static MemberType fromValue(int enumValue) {
        switch (enumValue) {
            case 0:
                return MemberType.ADMIN;
            case 1:
                return MemberType.CLIENT;
            case 2:
                return MemberType.SUPER_ADMIN;
            default:
                throw new IllegalArgumentException("No enum value for " + enumValue);
        }
    }

    MemberType(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
