/*
 * One cart line in a purchase request: product id, chosen components, optional dimension and
 * quantity, all fixed at construction and written by Gson under the keys shown.
 */
package com.ralvevex.app2449.model.shop.purchase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurchaseProduct implements Serializable {

    private static final long serialVersionUID = -3753281883423135359L;

    @SerializedName("productId")
    private final int mProductId;

    @SerializedName("components")
    private final List<PurchaseSubProduct> mSubproducts;

    /**
     * Null when no dimension was picked; PurchaseRequestBuilder passes null in that case.
     */
    @SerializedName("dimensionId")
    private final Integer mDimensionId;

    @SerializedName("amount")
    private final int mAmount;

    public PurchaseProduct(int productId, List<PurchaseSubProduct> subproducts, Integer dimensionId, int amount) {
        mProductId = productId;
        mSubproducts = subproducts;
        mDimensionId = dimensionId;
        mAmount = amount;
    }
}
