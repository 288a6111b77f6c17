package com.ralvevex.app2449.model.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A group of sub-products (ingredients) of a product in the older cart.
 */
public class ShopSubProductsCategory implements Serializable {

    @SerializedName("name")
    private String mName;
    /**
     * Null when the key is missing; unlike other models here, no empty list replaces it.
     */
    @SerializedName("subProducts")
    private List<ShopSubProductModel> mSubProducts;

    public String name() {
        return mName;
    }

    public List<ShopSubProductModel> subProducts() {
        return mSubProducts;
    }
}
