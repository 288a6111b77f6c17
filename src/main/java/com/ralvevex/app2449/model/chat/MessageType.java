/*
 * Kind of message body, plain or location, mapped by Gson from "0" and "1" with the same ints
 * returned by value().
 */
package com.ralvevex.app2449.model.chat;

import com.google.gson.annotations.SerializedName;

public enum MessageType {
    @SerializedName("0")
    SIMPLE(0),
    @SerializedName("1")
    LOCATION(1);

    private final int mValue;

    /**
     * Inverse of value(); anything but 0 or 1 throws IllegalArgumentException.
     */
    public static MessageType fromValue(int enumValue) {
        switch (enumValue) {
            case 0:
                return MessageType.SIMPLE;
            case 1:
                return MessageType.LOCATION;
            default:
                throw new IllegalArgumentException("No enum value for " + enumValue);
        }
    }

    MessageType(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
