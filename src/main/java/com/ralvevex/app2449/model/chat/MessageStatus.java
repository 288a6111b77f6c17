/*
 * Delivery state of a message: Gson reads "0" as SENT and "1" as SEEN, while status() returns 1
 * and 2. NOT_SENT has no annotated name.
 */
package com.ralvevex.app2449.model.chat;

import com.google.gson.annotations.SerializedName;

public enum MessageStatus {
    NOT_SENT(-1),
    @SerializedName("0")
    SENT(1),
    @SerializedName("1")
    SEEN(2);

    private final int mStatus;

    /**
     * Accepts only the status() numbers -1, 1 and 2; any other value throws.
     */
    public static MessageStatus fromValue(int enumValue) {
        switch (enumValue) {
            case -1:
                return MessageStatus.NOT_SENT;
            case 1:
                return MessageStatus.SENT;
            case 2:
                return MessageStatus.SEEN;
            default:
                throw new IllegalArgumentException("No enum value for " + enumValue);
        }
    }

    MessageStatus(int status) {
        mStatus = status;
    }

    public int status() {
        return mStatus;
    }
}
