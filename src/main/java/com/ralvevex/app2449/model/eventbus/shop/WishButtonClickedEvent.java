/*
 * Carries one ProductModel fixed at construction. The field is final, so product() always returns
 * that same reference, null included.
 */
package com.ralvevex.app2449.model.eventbus.shop;

import com.ralvevex.app2449.model.shop.productdetails.ProductModel;

public class WishButtonClickedEvent {

    private final ProductModel mProduct;

    public WishButtonClickedEvent(ProductModel product) {
        mProduct = product;
    }

    public ProductModel product() {
        return mProduct;
    }
}
