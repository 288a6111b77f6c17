package com.ralvevex.app2449.model.shop;

import com.google.gson.annotations.SerializedName;

/**
 * Body carrying one product id, e.g. to add it to the wish list.
 */
public class ProductIdModel {

    /**
     * Serialised under the productId key; the field's own name never reaches the JSON.
     */
    @SerializedName("productId")
    private int mProductId;

    public ProductIdModel(int productId) {
        mProductId = productId;
    }

    public int getProductId() {
        return mProductId;
    }
}
