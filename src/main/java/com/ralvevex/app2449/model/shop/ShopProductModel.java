/*
 * A product line of the older cart: stock, prices, available dimensions and sub-product groups,
 * the dimension and sub-products the buyer picked, and the count in the cart. The copy constructor
 * builds a new entry with its own picked objects. equals decides whether two entries are the same
 * cart line, and updatePrices later takes prices from a newer copy of the same product.
 */
package com.ralvevex.app2449.model.shop;

import com.ralvevex.app2449.model.Price;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A product in the older cart. Two entries are the same cart line when id, picked dimension and
 * picked sub-products match.
 */
public class ShopProductModel implements Serializable {

    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("quantity")
    private int mQuantity;
    @SerializedName("isWished")
    private boolean mIsWished;
    @SerializedName("prices")
    private List<Price> mPrices;
    @SerializedName("dimensions")
    private List<ShopDimensionModel> mDimensions;
    @SerializedName("subProductsCategories")
    private List<ShopSubProductsCategory> mSubProductsCategories;
    @SerializedName("pickedDimension")
    private ShopDimensionModel mPickedDimension;
    @SerializedName("pickedSubProducts")
    private List<ShopSubProductModel> mPickedSubProducts;
    @SerializedName("quantityInCart")
    private int mQuantityInCart;

    /**
     * Deep copy of prices, picked dimension and picked sub-products.
     */
    public ShopProductModel(ShopProductModel copy) {
        mId = copy.mId;
        mName = copy.mName;
        mQuantity = copy.mQuantity;
        mIsWished = copy.mIsWished;
        mPrices = Price.arrayCopy(copy.mPrices);
        // These two lists are assigned by reference, so the copy and its source hold the same list
        // objects.
        mDimensions = copy.mDimensions;
        mSubProductsCategories = copy.mSubProductsCategories;
        // The picked dimension and picked sub-products are new objects, so later changes to them,
        // such as new prices or cleared counts, stay in this copy.
        mPickedDimension = copy.mPickedDimension == null ? null : new ShopDimensionModel(copy.mPickedDimension);
        // A null list stays null rather than becoming empty; equals treats null and empty the
        // same.
        if (copy.mPickedSubProducts != null) {
            mPickedSubProducts = new ArrayList<>();
            for (ShopSubProductModel subProduct : copy.mPickedSubProducts) {
                mPickedSubProducts.add(new ShopSubProductModel(subProduct));
            }
        }
        mQuantityInCart = copy.mQuantityInCart;
    }

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    /**
     * Stock of the product.
     */
    public int quantity() {
        return mQuantity;
    }

    public boolean isWished() {
        return mIsWished;
    }

    public void setIsWished(boolean isWished) {
        mIsWished = isWished;
    }

    public List<ShopDimensionModel> dimensions() {
        return mDimensions;
    }

    public List<ShopSubProductsCategory> subProductsCategories() {
        return mSubProductsCategories;
    }

    public ShopDimensionModel pickedDimension() {
        return mPickedDimension;
    }

    public List<ShopSubProductModel> pickedSubProducts() {
        return mPickedSubProducts;
    }

    public void removePickedSubProduct(ShopSubProductModel subProduct) {
        if (mPickedSubProducts != null) {
            // List.remove relies on ShopSubProductModel.equals, so it removes the first picked
            // sub-product with the same id whatever its counts. A null list is left as it is.
            mPickedSubProducts.remove(subProduct);
        }
    }

    public int quantityInCart() {
        return mQuantityInCart;
    }

    public void setQuantityInCart(int quantityInCart) {
        mQuantityInCart = quantityInCart;
    }

    /**
     * Takes the newer prices of the same product, and of its picked dimension.
     */
    public void updatePrices(ShopProductModel product) {
        mPrices = Price.arrayCopy(product.mPrices);
        // The picked dimension takes new prices only when both entries have one; otherwise it
        // keeps its own prices.
        if (mPickedDimension != null && product.mPickedDimension != null) {
            mPickedDimension.setPrices(product.mPickedDimension.prices());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShopProductModel)) {
            return false;
        }
        ShopProductModel other = (ShopProductModel) o;
        // Same cart line means: the same id; equal picked dimensions by id, or both null; and
        // equal picked sub-product lists, with null and empty counting as the same. Lists are
        // compared in order and by sub-product id only. So [id 3, id 5] differs from [id 5, id 3],
        // while free and paid counts are ignored.
        return mId == other.mId
                && (mPickedDimension == null ? other.mPickedDimension == null : mPickedDimension.equals(other.mPickedDimension))
                && (mPickedSubProducts == null || mPickedSubProducts.isEmpty()
                ? other.mPickedSubProducts == null || other.mPickedSubProducts.isEmpty()
                : mPickedSubProducts.equals(other.mPickedSubProducts));
    }

    @Override
    public int hashCode() {
        // Only the id is hashed, and equal entries always share it; entries that differ only in
        // their picks still get the same hash.
        return mId;
    }

    @Override
    public String toString() {
        return ShopProductModel.class.getSimpleName() + "<" + mId + ", " + mName + ", inCart " + mQuantityInCart + ">";
    }
}
