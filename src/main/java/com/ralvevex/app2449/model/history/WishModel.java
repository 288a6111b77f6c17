/*
 * Wish-list entry that adds wish and product ids to the product model, with equality built on both
 * ids.
 */
package com.ralvevex.app2449.model.history;

import com.ralvevex.app2449.model.shop.productdetails.ProductModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class WishModel extends ProductModel implements Serializable {

    @SerializedName("wishId")
    private int mWishId;
    @SerializedName("productId")
    private int mProductId;

    public int getWishId() {
        return mWishId;
    }

    public int getProductId() {
        return mProductId;
    }

    /**
     * Hashes only the two ids, which equals also compares, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mWishId, mProductId);
    }

    /**
     * Needs the exact class, super.equals and both ids; entries with the same ids but differing
     * product fields still compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        WishModel that = (WishModel) o;
        return mWishId == that.mWishId &&
               mProductId == that.mProductId;
    }
}
