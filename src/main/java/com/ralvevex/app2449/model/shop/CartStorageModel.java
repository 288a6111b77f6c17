package com.ralvevex.app2449.model.shop;

import java.util.List;

/**
 * The older cart as it is stored on the device.
 */
public class CartStorageModel {

    private List<ShopProductModel> mCart;

    /**
     * The no-argument form leaves the cart null until setCart is called.
     */
    public CartStorageModel() {
    }

    public CartStorageModel(List<ShopProductModel> cart) {
        mCart = cart;
    }

    public List<ShopProductModel> cart() {
        return mCart;
    }

    public void setCart(List<ShopProductModel> cart) {
        mCart = cart;
    }
}
