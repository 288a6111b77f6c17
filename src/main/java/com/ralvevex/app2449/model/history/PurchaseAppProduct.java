/*
 * Gson-mapped line of a purchase history, with price before and after discount, quantity, name,
 * currency and attached files. Its components are entries of this same type, so one product can
 * hold a tree of components.
 */
package com.ralvevex.app2449.model.history;

import com.ralvevex.app2449.model.file.GeekFile;
import com.ralvevex.app2449.model.settings.Currency;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseAppProduct {

    @SerializedName("productComponents")
    private List<PurchaseAppProduct> mProductComponents;
    @SerializedName("price")
    private double mPrice;
    @SerializedName("priceWithDiscount")
    private double mPriceWithDiscount;
    @SerializedName("amount")
    private int mAmount;
    @SerializedName("name")
    private String mName;
    @SerializedName("files")
    private List<GeekFile> mFiles;
    @SerializedName("currency")
    private Currency mCurrency;

    public List<PurchaseAppProduct> getProductComponents() {
        return mProductComponents;
    }

    public double getPrice() {
        return mPrice;
    }

    public double getPriceWithDiscount() {
        return mPriceWithDiscount;
    }

    public int getAmount() {
        return mAmount;
    }

    public String getName() {
        return mName;
    }

    public List<GeekFile> getFiles() {
        return mFiles;
    }

    public Currency getCurrency() {
        return mCurrency;
    }

    /**
     * Takes the image of the first file only. mFiles must be non-null and non-empty, or this
     * throws NullPointerException or IndexOutOfBoundsException.
     */
    public String getImageName() {
        return mFiles.get(0).imageName();
    }
}
