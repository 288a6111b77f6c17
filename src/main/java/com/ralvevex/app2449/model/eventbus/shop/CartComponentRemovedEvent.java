/*
 * Pairs a ProductModel with a Component in an immutable object. Only the nested Builder can create
 * it, because the constructor is private. Callers set either value through the chained setters, in
 * any order, and then call build(). A value that was never set reaches the event as null.
 */
package com.ralvevex.app2449.model.eventbus.shop;

import com.ralvevex.app2449.model.shop.productdetails.Component;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;

public class CartComponentRemovedEvent {

    private final ProductModel mProduct;
    private final Component mComponent;

    private CartComponentRemovedEvent(ProductModel product, Component component) {
        mProduct = product;
        mComponent = component;
    }

    public ProductModel product() {
        return mProduct;
    }

    public Component component() {
        return mComponent;
    }

    public static class Builder {

        private ProductModel mProduct;
        private Component mComponent;

        public Builder setProduct(ProductModel product) {
            mProduct = product;
            return this;
        }

        public Builder setSubProduct(Component component) {
            mComponent = component;
            return this;
        }

        /**
         * The builder is not cleared after this call, so repeated build() calls give separate
         * events that hold the same two references.
         */
        public CartComponentRemovedEvent build() {
            return new CartComponentRemovedEvent(mProduct, mComponent);
        }
    }
}
