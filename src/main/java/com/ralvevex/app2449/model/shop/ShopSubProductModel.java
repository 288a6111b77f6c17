/*
 * A sub-product picked for an older-cart product, with free and paid counts that can each be reset
 * to zero. Its identity is the id alone, so ShopProductModel compares and removes picked
 * sub-products by id regardless of their counts.
 */
package com.ralvevex.app2449.model.shop;

import com.ralvevex.app2449.model.Price;
import com.ralvevex.app2449.model.Priceable;
import com.ralvevex.app2449.model.tool.ShopPriceExtractor;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A picked sub-product (ingredient) with how many were taken free and how many paid.
 */
public class ShopSubProductModel implements Priceable, Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("prices")
    private List<Price> mPrices;
    @SerializedName("numberOfFree")
    private int mNumberOfFree;
    @SerializedName("numberOfNonFree")
    private int mNumberOfNonFree;

    public ShopSubProductModel(ShopSubProductModel copy) {
        mId = copy.mId;
        mName = copy.mName;
        mDescription = copy.mDescription;
        mImageName = copy.mImageName;
        // The counts are copied as values, so clearing them on the copy leaves the source's counts
        // unchanged.
        mPrices = Price.arrayCopy(copy.mPrices);
        mNumberOfFree = copy.mNumberOfFree;
        mNumberOfNonFree = copy.mNumberOfNonFree;
    }

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String productPicture() {
        return mImageName;
    }

    @Override
    public double price(int currencyId) {
        // Without a price list the price reads 0.0; otherwise the lookup for the currency is left
        // to ShopPriceExtractor.
        return mPrices == null ? 0.0 : ShopPriceExtractor.extract(mPrices, currencyId);
    }

    public int numberOfFree() {
        return mNumberOfFree;
    }

    public int numberOfNonFree() {
        return mNumberOfNonFree;
    }

    public void clearNumberOfFree() {
        mNumberOfFree = 0;
    }

    public void clearNumberOfNonFree() {
        mNumberOfNonFree = 0;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id is compared, and hashCode returns the same id. For example, id 7 with 2 free
        // equals id 7 with 0 free.
        return o instanceof ShopSubProductModel && ((ShopSubProductModel) o).mId == mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }
}
