package com.ralvevex.app2449.model.shop.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The amount a coupon takes off in one currency.
 */
public class Discount implements Serializable {

    @SerializedName("currencyId")
    private int mCurrencyId;
    /**
     * This is the amount off in the currency given by mCurrencyId; a missing key reads as 0.
     */
    @SerializedName("value")
    private double mValue;

    public int getCurrencyId() {
        return mCurrencyId;
    }

    public double getValue() {
        return mValue;
    }
}
