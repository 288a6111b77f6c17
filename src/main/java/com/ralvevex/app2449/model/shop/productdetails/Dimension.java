/*
 * A product variant with its options, stock, regular and discount prices, and a cart count kept on
 * the device. The price a buyer pays comes from discountedPrice; actualPrice returns it, and
 * BaseProductModel.lowestPriceDimension compares it. updatePrices refreshes only the price data
 * from a newer copy, and identity is the id alone.
 */
package com.ralvevex.app2449.model.shop.productdetails;

import com.ralvevex.app2449.model.Price;
import com.ralvevex.app2449.model.shop.Discountable;
import com.ralvevex.app2449.model.tool.ShopPriceExtractor;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One variant of a product (a combination of options) with its own stock and prices.
 * quantityInCart is kept on the device.
 */
public class Dimension implements Discountable, Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("options")
    private List<Option> mOptions;
    @SerializedName("quantity")
    private int mQuantity;
    @SerializedName("prices")
    private List<Price> mPrices;
    @SerializedName("isDiscount")
    private boolean mIsDiscount;
    @SerializedName("discountPrices")
    private List<Price> mDiscountPrices;
    @SerializedName("quantityInCart")
    private int mQuantityInCart;

    public Dimension(Dimension copy) {
        mId = copy.mId;
        // The options list is assigned by reference, so the copy and its source share it; the two
        // price lists go through Price.arrayCopy.
        mOptions = copy.mOptions;
        mQuantity = copy.mQuantity;
        mPrices = Price.arrayCopy(copy.mPrices);
        mIsDiscount = copy.mIsDiscount;
        mDiscountPrices = Price.arrayCopy(copy.mDiscountPrices);
        mQuantityInCart = copy.mQuantityInCart;
    }

    public int getId() {
        return mId;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Option> getOptions() {
        // The empty list returned for missing options is not stored, so items added to it are
        // lost.
        return mOptions == null ? new ArrayList<>() : mOptions;
    }

    /**
     * Stock of this variant.
     */
    public int getQuantity() {
        return mQuantity;
    }

    public boolean isOutOfStock() {
        // A stock of zero or below counts as out of stock.
        return mQuantity <= 0;
    }

    public int getQuantityInCart() {
        return mQuantityInCart;
    }

    public void setQuantityInCart(int quantityInCart) {
        mQuantityInCart = quantityInCart;
    }

    public boolean isDiscount() {
        return mIsDiscount;
    }

    @Override
    public double price(int currencyId) {
        return mPrices == null ? 0.0 : ShopPriceExtractor.extract(mPrices, currencyId);
    }

    @Override
    public double discountedPrice(int currencyId) {
        // Discount prices apply only when the flag is set and the discount list exists. A true
        // flag with no list, or a false flag, falls back to the regular price.
        return mIsDiscount && mDiscountPrices != null ? ShopPriceExtractor.extract(mDiscountPrices, currencyId) : price(currencyId);
    }

    /**
     * The price a buyer pays for one item.
     */
    public double actualPrice(int currencyId) {
        return discountedPrice(currencyId);
    }

    void updatePrices(Dimension dimension) {
        // Only the regular prices, the discount flag and the discount prices change; id, options,
        // stock and cart count stay as they are.
        mPrices = Price.arrayCopy(dimension.mPrices);
        mIsDiscount = dimension.mIsDiscount;
        mDiscountPrices = Price.arrayCopy(dimension.mDiscountPrices);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Dimension && ((Dimension) o).mId == mId;
    }

    @Override
    public int hashCode() {
        return mId;
    }
}
