package com.ralvevex.app2449.model.shop.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A checked coupon: the product or service ids it applies to, and either a percent (when not
 * null) or per-currency amounts.
 */
public class CouponModel implements Serializable {

    @SerializedName("type")
    private CouponType mType;
    @SerializedName("applicantIds")
    private List<Integer> mApplicantIds;
    /**
     * When null, the amounts in getDiscounts apply instead. Example: 15 means fifteen percent off.
     */
    @SerializedName("percentDiscountAmount")
    private Integer mPercentDiscountAmount;
    @SerializedName("discounts")
    private List<Discount> mDiscounts;

    public CouponType getType() {
        return mType;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Integer> getApplicantIds() {
        // When the list is missing, a new empty list is returned each call, so nothing added to it
        // is kept.
        return mApplicantIds == null ? new ArrayList<>() : mApplicantIds;
    }

    /**
     * Null when the coupon takes amounts off instead.
     */
    public Integer getPercentDiscountAmount() {
        return mPercentDiscountAmount;
    }

    /**
     * Never null: a missing list reads as empty.
     */
    public List<Discount> getDiscounts() {
        return mDiscounts == null ? new ArrayList<>() : mDiscounts;
    }
}
