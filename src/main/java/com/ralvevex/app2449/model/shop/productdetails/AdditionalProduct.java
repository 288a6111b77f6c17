package com.ralvevex.app2449.model.shop.productdetails;

import com.google.gson.annotations.SerializedName;

/**
 * A product proposed on another product's page (an addition or a set member).
 */
public class AdditionalProduct extends BaseProductModel {

    /**
     * Gson also fills the inherited prices, discount and dimension fields from the same JSON
     * object.
     */
    @SerializedName("productId")
    private int mProductId;
    @SerializedName("productName")
    private String mProductName;
    @SerializedName("productPicture")
    private String mProductPicture;

    public int getProductId() {
        return mProductId;
    }

    public String getProductName() {
        return mProductName;
    }

    public String productPicture() {
        return mProductPicture;
    }
}
