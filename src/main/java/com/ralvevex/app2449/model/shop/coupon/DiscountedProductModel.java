/*
 * Holds one cart product's name and its total before and after a coupon. All three values are set
 * once in the constructor and only read afterwards.
 */
package com.ralvevex.app2449.model.shop.coupon;

/**
 * A cart product's total before and after a coupon.
 */
public class DiscountedProductModel {

    private final String mName;
    private final double mNewPrice;
    private final double mOldPrice;

    public DiscountedProductModel(String name, double newPrice, double oldPrice) {
        mName = name;
        mNewPrice = newPrice;
        mOldPrice = oldPrice;
    }

    public String getName() {
        return mName;
    }

    public double getNewPrice() {
        return mNewPrice;
    }

    public double getOldPrice() {
        return mOldPrice;
    }
}
