/*
 * Holds the cart's product list for storage on the device; the list is kept by reference, so later
 * changes to it show through getProducts.
 */
package com.ralvevex.app2449.model.shop.productdetails;

import java.util.List;

/**
 * The cart as it is stored on the device.
 */
public class ProductCartStorageModel {

    private List<ProductModel> mProducts;

    public ProductCartStorageModel() {
    }

    public ProductCartStorageModel(List<ProductModel> products) {
        mProducts = products;
    }

    public List<ProductModel> getProducts() {
        return mProducts;
    }

    public void setProducts(List<ProductModel> products) {
        mProducts = products;
    }
}
