package com.ralvevex.app2449.model.shop.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * What a coupon applies to. The wire number is type().
 */
public enum CouponTarget {
    /**
     * Each annotation string and constructor number must stay equal when values are added or
     * changed.
     */
    @SerializedName("0") WHOLE_SHOP(0),
    @SerializedName("1") ALL_SERVICES(1),
    @SerializedName("2") PRODUCTS(2),
    @SerializedName("3") SERVICES(3);

    private final int mType;

    CouponTarget(int type) {
        mType = type;
    }

    public int type() {
        return mType;
    }
}
