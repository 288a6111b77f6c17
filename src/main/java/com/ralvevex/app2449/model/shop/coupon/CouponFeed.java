package com.ralvevex.app2449.model.shop.coupon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A coupon advertised in a post. type and target carry the numbers of CouponType and
 * CouponTarget; the percent comes as text.
 */
public class CouponFeed implements Serializable {

    @SerializedName("couponCode")
    private String mCouponCode;
    @SerializedName("imageName")
    private String mImageName;
    @SerializedName("description")
    private String mDescription;
    /**
     * These are plain ints, so compare them with CouponType.type() and CouponTarget.type(). A
     * missing key reads as 0, which is PERCENT and WHOLE_SHOP.
     */
    @SerializedName("type")
    private int mType;
    @SerializedName("target")
    private int mTarget;
    /**
     * This is text, unlike CouponModel's Integer percent, so parse it before using it as a number.
     */
    @SerializedName("percentDiscountAmount")
    private String mPercentDiscountAmount;

    public String getCouponCode() {
        return mCouponCode;
    }

    public String getImageName() {
        return mImageName;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getType() {
        return mType;
    }

    public int getTarget() {
        return mTarget;
    }

    public String getPercentDiscountAmount() {
        return mPercentDiscountAmount;
    }
}
