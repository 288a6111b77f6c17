/*
 * The constructor fills this object, and Gson then writes it under the paymentType, currencyId and
 * isFull keys as the paymentInfo part of BookingConfirmRequestModel. PaymentType goes out as 0 or
 * 1, taken from its SerializedName values.
 */
package com.ralvevex.app2449.model.booking.payment;

import com.google.gson.annotations.SerializedName;

/**
 * Payment part of a booking confirmation; isFull false means only the deposit is paid now.
 */
public class BookingPaymentInfo {

    @SerializedName("paymentType")
    private PaymentType mPaymentType;
    @SerializedName("currencyId")
    private int mCurrencyId;
    @SerializedName("isFull")
    private boolean mIsFull;

    public BookingPaymentInfo(PaymentType paymentType, int currencyId, boolean isFull) {
        mPaymentType = paymentType;
        mCurrencyId = currencyId;
        mIsFull = isFull;
    }

    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    public int getCurrencyId() {
        return mCurrencyId;
    }

    public boolean isFull() {
        return mIsFull;
    }
}
