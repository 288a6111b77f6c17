package com.ralvevex.app2449.model.shop.productdetails;

import com.ralvevex.app2449.model.Price;
import com.ralvevex.app2449.model.shop.Discountable;
import com.ralvevex.app2449.model.tool.ShopPriceExtractor;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Prices, discount and dimensions shared by a product and a proposed product. Without a discount
 * the discounted price is the regular price.
 */
public abstract class BaseProductModel implements Discountable, Serializable {

    @SerializedName("prices")
    protected List<Price> mPrices;
    @SerializedName("isDiscount")
    protected boolean mIsDiscount;
    @SerializedName("discountPrices")
    protected List<Price> mDiscountPrices;
    @SerializedName("dimensions")
    protected List<Dimension> mDimensions;

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Price> getPrices() {
        // Unlike most getters here, the new empty list is stored, so items added to it are kept.
        if (mPrices == null) {
            mPrices = new ArrayList<>();
        }
        return mPrices;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Dimension> getDimensions() {
        if (mDimensions == null) {
            mDimensions = new ArrayList<>();
        }
        return mDimensions;
    }

    /**
     * This reads the field directly, so the check never creates an empty list.
     */
    public boolean isAnyDimension() {
        return mDimensions != null && !mDimensions.isEmpty();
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
        // Uses the regular price when there is no discount or when the discount prices are
        // missing.
        return mIsDiscount && mDiscountPrices != null ? ShopPriceExtractor.extract(mDiscountPrices, currencyId) : price(currencyId);
    }

    /**
     * The dimension with the lowest price a buyer pays in that currency, or null for an empty
     * list.
     */
    public Dimension lowestPriceDimension(int currencyId, List<Dimension> dimensions) {
        // Ties keep the earlier dimension, because only a strictly lower price replaces it.
        // Example: prices 5, 3, 3 pick the second.
        Dimension lowest = null;
        for (Dimension dimension : dimensions) {
            if (lowest == null || dimension.actualPrice(currencyId) < lowest.actualPrice(currencyId)) {
                lowest = dimension;
            }
        }
        return lowest;
    }
}
