package com.ralvevex.app2449.model.booking.payment;

import com.google.gson.annotations.SerializedName;

/**
 * How a booking is paid, as a number on the wire.
 */
public enum PaymentType {
    /**
     * Gson reads and writes the numbers shown here, not the constant names.
     */
    @SerializedName("0") CASH,
    @SerializedName("1") CREDIT_CARD
}
