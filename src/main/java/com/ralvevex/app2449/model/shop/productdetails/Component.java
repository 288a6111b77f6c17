package com.ralvevex.app2449.model.shop.productdetails;

import com.ralvevex.app2449.model.Price;
import com.ralvevex.app2449.model.Priceable;
import com.ralvevex.app2449.model.tool.ShopPriceExtractor;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A sub-product (ingredient) that can be added to a product, some of them free up to the
 * product's allowance. componentQuantity is how many of it can be taken; the selected counts are
 * kept on the device. Two components are equal when their product ids are.
 */
public class Component implements Priceable, Serializable {

    @SerializedName("productId")
    private int mProductId;
    @SerializedName("productName")
    private String mProductName;
    @SerializedName("productPicture")
    private String mProductPicture;
    @SerializedName("componentQuantity")
    private int mComponentQuantity;
    @SerializedName("prices")
    private List<Price> mPrices;
    @SerializedName("selectedFreeCount")
    private int mSelectedFreeCount;
    @SerializedName("selectedNotFreeCount")
    private int mSelectedNotFreeCount;

    public Component(Component copy) {
        mProductId = copy.mProductId;
        mProductName = copy.mProductName;
        mProductPicture = copy.mProductPicture;
        mComponentQuantity = copy.mComponentQuantity;
        mPrices = Price.arrayCopy(copy.mPrices);
        mSelectedFreeCount = copy.mSelectedFreeCount;
        mSelectedNotFreeCount = copy.mSelectedNotFreeCount;
    }

    public int getProductId() {
        return mProductId;
    }

    public String getProductName() {
        return mProductName;
    }

    public String productPicture() {
        return mProductPicture;
    }

    public int getComponentQuantity() {
        return mComponentQuantity;
    }

    public int getSelectedFreeCount() {
        return mSelectedFreeCount;
    }

    public void setSelectedFreeCount(int selectedFreeCount) {
        mSelectedFreeCount = selectedFreeCount;
    }

    public int getSelectedNotFreeCount() {
        return mSelectedNotFreeCount;
    }

    public void setSelectedNotFreeCount(int selectedNotFreeCount) {
        mSelectedNotFreeCount = selectedNotFreeCount;
    }

    /**
     * Free and paid together.
     */
    public int getTotalQuantity() {
        // Example: 2 free and 1 paid gives 3. The sum is not checked against componentQuantity
        // here.
        return mSelectedFreeCount + mSelectedNotFreeCount;
    }

    /**
     * Clearing one count leaves the other count and the free flags untouched.
     */
    public void clearNumberOfFree() {
        mSelectedFreeCount = 0;
    }

    public void clearNumberOfNonFree() {
        mSelectedNotFreeCount = 0;
    }

    /**
     * True when the price in that currency is marked free.
     */
    public boolean isFree(int currencyId) {
        // Reads the free flag of the first price in this currency; with no such price the
        // component is not free.
        Price price = findPrice(currencyId);
        return price != null && price.isFree();
    }

    /**
     * Marks the price in that currency free or not; a currency without a price is left alone.
     */
    public void setIsFree(boolean isFree, int currencyId) {
        Price price = findPrice(currencyId);
        if (price != null) {
            // Changes the Price object held in mPrices, so anything that shares that object sees
            // the change too.
            price.setIsFree(isFree);
        }
    }

    private Price findPrice(int currencyId) {
        if (mPrices != null) {
            // The first price with a matching currency wins; later ones in the same currency are
            // ignored.
            for (Price price : mPrices) {
                if (price.currencyId() == currencyId) {
                    return price;
                }
            }
        }
        return null;
    }

    @Override
    public double price(int currencyId) {
        // Missing prices give 0.0 without calling the extractor.
        return mPrices == null ? 0.0 : ShopPriceExtractor.extract(mPrices, currencyId);
    }

    @Override
    public boolean equals(Object o) {
        // Only the product id counts, so selected counts and free flags do not affect equality or
        // hashing.
        return o instanceof Component && ((Component) o).mProductId == mProductId;
    }

    @Override
    public int hashCode() {
        return mProductId;
    }
}
