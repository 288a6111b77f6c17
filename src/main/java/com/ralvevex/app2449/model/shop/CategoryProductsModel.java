package com.ralvevex.app2449.model.shop;

import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a category's products; isLast tells that no more pages follow.
 */
public class CategoryProductsModel {

    @SerializedName("products")
    private List<ProductModel> mProducts;
    @SerializedName("isLast")
    private boolean mIsLast;

    /**
     * Never null: a missing list reads as empty.
     */
    public List<ProductModel> getProducts() {
        // When the list is missing, a new empty list is returned each time, so additions are lost.
        // A missing isLast reads as false.
        return mProducts == null ? new ArrayList<>() : mProducts;
    }

    public boolean isLast() {
        return mIsLast;
    }
}
