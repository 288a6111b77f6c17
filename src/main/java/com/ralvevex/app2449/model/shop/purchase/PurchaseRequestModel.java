/*
 * Body of a purchase request, assembled by PurchaseRequestBuilder and serialized by Gson with the
 * keys shown.
 */
package com.ralvevex.app2449.model.shop.purchase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurchaseRequestModel implements Serializable {

    private static final long serialVersionUID = 1984578802184129545L;

    @SerializedName("orderProducts")
    private List<PurchaseProduct> mProducts;

    /**
     * Accepts any int; a request that is never given a payment type keeps 0, which is
     * PaymentType.CREDIT_CARD.
     */
    @SerializedName("paymentType")
    private int mPaymentType;

    @SerializedName("delivery")
    private PurchaseDelivery mDelivery;

    /**
     * The comment and the coupon code stay null unless set, and Gson omits null fields by default.
     */
    @SerializedName("comment")
    private String mComment;

    @SerializedName("couponCode")
    private String mCouponCode;

    public void setProducts(List<PurchaseProduct> products) {
        mProducts = products;
    }

    public void setPaymentType(int paymentType) {
        mPaymentType = paymentType;
    }

    public void setDelivery(PurchaseDelivery delivery) {
        mDelivery = delivery;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setCouponCode(String couponCode) {
        mCouponCode = couponCode;
    }

    public interface PaymentType {

        int CREDIT_CARD = 0;

        int CASH = 1;
    }
}
