/*
 * Order as returned by the server and read through Gson: totals, currency, status, dates and the
 * ordered product lines. The status field holds one of the Status codes and drives isAbleToDelete.
 * The setters cover only id, price, status and the two dates.
 */
package com.ralvevex.app2449.model.shop.purchase;

import com.ralvevex.app2449.model.history.PurchaseAppProduct;
import com.ralvevex.app2449.model.settings.Currency;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.joda.time.LocalDateTime;

public class PurchaseModel implements Serializable {

    private static final long serialVersionUID = 4860462075757090050L;

    @SerializedName("id")
    private int mId;

    @SerializedName("price")
    private double mPrice;

    @SerializedName("currency")
    private Currency mCurrency;

    @SerializedName("status")
    private int mStatus;

    @SerializedName("orderedDate")
    private LocalDateTime mOrderedDate;

    /**
     * The ordered date is a Joda LocalDateTime while the delivered time is a plain long, so the
     * two are read and set in different forms.
     */
    @SerializedName("deliveredTime")
    private long mDeliveredTime;

    @SerializedName("products")
    private List<PurchaseAppProduct> mProducts;

    @SerializedName("discount")
    private double mDiscount;

    @SerializedName("shipmentPrice")
    private double mShipmentPrice;

    public int id() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public double price() {
        return mPrice;
    }

    public Currency currency() {
        return mCurrency;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public int status() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * True only for DELIVERED (2) or RETURNED (3); a NEW (0) or IN_PROGRESS (1) order, or any
     * other code, returns false.
     */
    public boolean isAbleToDelete() {
        return mStatus == Status.RETURNED || mStatus == Status.DELIVERED;
    }

    public LocalDateTime orderedDate() {
        return mOrderedDate;
    }

    public void setOrderedTime(LocalDateTime orderedTime) {
        mOrderedDate = orderedTime;
    }

    public long deliveredTime() {
        return mDeliveredTime;
    }

    public void setDeliveredTime(long deliveredTime) {
        mDeliveredTime = deliveredTime;
    }

    public double getDiscount() {
        return mDiscount;
    }

    public double getShipmentPrice() {
        return mShipmentPrice;
    }

    public List<PurchaseAppProduct> getProducts() {
        return mProducts;
    }

    /**
     * Debug text covers id, price, status and the two dates; currency, products, discount and
     * shipment price are left out.
     */
    @Override
    public String toString() {
        return PurchaseModel.class.getSimpleName() + ", id<" + mId + ">, price<" + mPrice + ">, status<" + mStatus + ">, " +
                "orderedTime<" + mOrderedDate + ">, deliveredTime<" + mDeliveredTime + ">";
    }

    public interface Status {

        int NEW = 0;

        int IN_PROGRESS = 1;

        int DELIVERED = 2;

        int RETURNED = 3;
    }
}
