/*
 * Server reply to a purchase, filled only by Gson since it has no setters. It holds a redirect
 * URL, a parameters string and the payment provider, which is decoded through the serialized names
 * in PaymentProviderType.
 */
package com.ralvevex.app2449.model.shop.purchase;

import com.google.gson.annotations.SerializedName;

public class PurchaseResponse {

    @SerializedName("redirectUrl")
    private String mRedirectUrl;

    @SerializedName("parameters")
    private String mParameters;

    @SerializedName("paymentProvider")
    private PaymentProviderType mPaymentProviderType;

    public String getParameters() {
        return mParameters;
    }

    public PaymentProviderType getPaymentProviderType() {
        return mPaymentProviderType;
    }

    public String redirectUrl() {
        return mRedirectUrl;
    }

    /**
     * Only the redirect URL is printed; the parameters and the provider are left out.
     */
    @Override
    public String toString() {
        return PurchaseResponse.class.getSimpleName() + ", url<" + mRedirectUrl + ">";
    }
}
