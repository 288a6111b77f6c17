/*
 * A shipping provider with a price list kept per currency. shippingPrice and
 * minPriceForFreeShipping both call find, which returns the first ShipmentPrice whose currencyId
 * matches, and both fall back to 0 when there is no match.
 */
package com.ralvevex.app2449.model.settings;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeliveryProvider implements Serializable {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("isMinimumPriceEnabled")
    private boolean mIsMinimumPriceEnabled;

    /**
     * ShipmentPrice is Serializable as well, so this list can be serialized along with the
     * provider.
     */
    @SerializedName("shipmentPrices")
    private List<ShipmentPrice> mShipmentPrices;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public boolean isMinimumPriceEnabled() {
        return mIsMinimumPriceEnabled;
    }

    /**
     * Example: with prices [{currencyId 1, value 5.0}], shippingPrice(1) returns 5.0 and
     * shippingPrice(2) returns 0. A missing currency therefore looks the same as free shipping.
     */
    public double shippingPrice(int currencyId) {
        ShipmentPrice price = find(currencyId);
        if (price != null) {
            return price.value();
        }
        return 0;
    }

    /**
     * This follows the same lookup; a result of 0 means either no matching row or a threshold of
     * 0.
     */
    public double minPriceForFreeShipping(int currencyId) {
        ShipmentPrice price = find(currencyId);
        if (price != null) {
            return price.minimumPriceForFreeShipping();
        }
        return 0;
    }

    /**
     * This is a linear scan, so if a currency has duplicate rows the earliest wins. If the
     * shipmentPrices key was missing the list is null, and the for-each throws
     * NullPointerException.
     */
    private ShipmentPrice find(int currencyId) {
        for (ShipmentPrice price : mShipmentPrices) {
            if (price.currencyId() == currencyId) {
                return price;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return DeliveryProvider.class.getSimpleName()
                + ", title<" + mName + ">";

    }
}
