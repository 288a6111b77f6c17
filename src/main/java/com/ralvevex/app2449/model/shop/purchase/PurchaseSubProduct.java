/*
 * One chosen component inside a PurchaseProduct, holding its id, the count ordered and how many of
 * those are free, all fixed at construction.
 */
package com.ralvevex.app2449.model.shop.purchase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseSubProduct implements Serializable {

    private static final long serialVersionUID = -3316449203518225527L;

    @SerializedName("componentId")
    private final int mSubProductId;

    @SerializedName("amount")
    private final int mAmount;

    @SerializedName("numberOfFree")
    private final int mNumberOfFree;

    public PurchaseSubProduct(int subproductId, int amount, int numberOfFree) {
        // A negative amount throws IllegalArgumentException before any field is set; for example,
        // amount -1 fails while 0 is accepted.
        if (amount < 0) {
            throw new IllegalArgumentException("amount cannot be negative");
        }

        mSubProductId = subproductId;
        mAmount = amount;
        mNumberOfFree = numberOfFree;
    }

    @Override
    public String toString() {
        return PurchaseSubProduct.class.getSimpleName() + ", id<" + mSubProductId + ">, amount<" + mAmount + ">";
    }
}
