/*
 * A product dimension in the older cart, identified by its id alone. equals and hashCode both use
 * only mId, so stock and prices never affect matching. Its prices are replaced only through the
 * package-level setter that ShopProductModel.updatePrices calls.
 */
package com.ralvevex.app2449.model.shop;

import com.ralvevex.app2449.model.Price;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A dimension of a product in the older cart; quantity is its stock.
 */
public class ShopDimensionModel implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("quantity")
    private int mQuantity;
    @SerializedName("prices")
    private List<Price> mPrices;

    public ShopDimensionModel(ShopDimensionModel copy) {
        mId = copy.mId;
        mQuantity = copy.mQuantity;
        mPrices = Price.arrayCopy(copy.mPrices);
    }

    public int id() {
        return mId;
    }

    public int quantity() {
        return mQuantity;
    }

    public List<Price> prices() {
        return mPrices;
    }

    void setPrices(List<Price> prices) {
        mPrices = Price.arrayCopy(prices);
    }

    @Override
    public boolean equals(Object o) {
        // Dimensions with the same id match even when stock or prices differ. For example, id 4
        // with stock 2 equals id 4 with stock 9.
        return o instanceof ShopDimensionModel && ((ShopDimensionModel) o).mId == mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }
}
