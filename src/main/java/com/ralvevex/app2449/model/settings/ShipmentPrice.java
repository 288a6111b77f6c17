/*
 * One row of a DeliveryProvider's price list, filled by Gson: a shipping cost and the order total
 * needed for free shipping, both in the currency named by currencyId.
 */
package com.ralvevex.app2449.model.settings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShipmentPrice implements Serializable {

    @SerializedName("value")
    private double mValue;

    /**
     * A missing key gives 0.0, which DeliveryProvider returns unchanged.
     */
    @SerializedName("minimumPriceForFreeShipping")
    private double mMinimumPriceForFreeShipping;

    /**
     * This must equal a Currency id for DeliveryProvider.find to match the row; a missing key
     * gives 0.
     */
    @SerializedName("currencyId")
    private int mCurrencyId;

    public double value() {
        return mValue;
    }

    public double minimumPriceForFreeShipping() {
        return mMinimumPriceForFreeShipping;
    }

    public int currencyId() {
        return mCurrencyId;
    }

    @Override
    public String toString() {
        return ShipmentPrice.class.getSimpleName()
                + ", mValue<" + mValue + ">"
                + ", mMinimumPriceForFreeShipping<" + mMinimumPriceForFreeShipping + ">"
                + ", mCurrencyId<" + mCurrencyId + ">";
    }
}
