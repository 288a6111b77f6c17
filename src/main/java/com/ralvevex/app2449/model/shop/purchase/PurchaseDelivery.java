/*
 * Delivery part of a purchase request, filled through setters and serialized by Gson under the
 * "delivery" key of PurchaseRequestModel.
 */
package com.ralvevex.app2449.model.shop.purchase;

import com.ralvevex.app2449.model.account.AccountAddress;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseDelivery implements Serializable {

    private static final long serialVersionUID = -2710086418606790562L;

    @SerializedName("type")
    private int mDeliveryType;

    @SerializedName("address")
    private AccountAddress mAddress;

    /**
     * Boxed so it stays null until setShipmentProviderId is called; Gson leaves null fields out by
     * default, so requests without a provider carry no such key.
     */
    @SerializedName("shipmentProviderId")
    private Integer mShipmentProviderId;

    public void setDeliveryType(int deliveryType) {
        mDeliveryType = deliveryType;
    }

    public void setAddress(AccountAddress address) {
        mAddress = address;
    }

    public void setShipmentProviderId(int shipmentProviderId) {
        mShipmentProviderId = shipmentProviderId;
    }

    /**
     * Values for setDeliveryType; since the int field defaults to 0, a delivery that is never
     * given a type is sent as DELIVERY.
     */
    public interface DeliveryType {

        int DELIVERY = 0;

        int PICK_FROM_STORE = 1;
    }
}
