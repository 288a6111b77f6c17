/*
 * Payment providers that a purchase response can name. Gson maps each constant to its annotated
 * name, so the wire value "2" becomes LIQ_PAY, and value() returns that same number as an int.
 */
package com.ralvevex.app2449.model.shop.purchase;

import com.google.gson.annotations.SerializedName;

public enum PaymentProviderType {
    @SerializedName("0")CREDIT_GUARD(0),
    @SerializedName("1")PAY_PAL(1),
    @SerializedName("2")LIQ_PAY(2),
    @SerializedName("3")VISA(3),
    @SerializedName("4")NONE(4),
    @SerializedName("5")ALI_PAY(5);

    private final int mValue;

    PaymentProviderType(int value) {
        mValue = value;
    }

    public int value() {
        return mValue;
    }
}
