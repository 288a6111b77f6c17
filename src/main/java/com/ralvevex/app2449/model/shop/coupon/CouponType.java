package com.ralvevex.app2449.model.shop.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a coupon: a percent off, an amount off per currency, or free shipping. The wire number
 * is type().
 */
public enum CouponType {
    /**
     * The annotation string and the constructor number must stay equal, because both stand for the
     * wire code.
     */
    @SerializedName("0") PERCENT(0),
    @SerializedName("1") AMOUNT(1),
    @SerializedName("2") FREE_SHIPPING(2);

    private final int mType;

    CouponType(int type) {
        mType = type;
    }

    public int type() {
        return mType;
    }
}
