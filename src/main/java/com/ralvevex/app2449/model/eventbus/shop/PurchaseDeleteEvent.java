/*
 * Carries one PurchaseModel fixed at construction. The field is final, so purchase() always
 * returns that same reference, null included.
 */
package com.ralvevex.app2449.model.eventbus.shop;

import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;

public class PurchaseDeleteEvent {

    private final PurchaseModel mPurchase;

    public PurchaseDeleteEvent(PurchaseModel purchase) {
        mPurchase = purchase;
    }

    public PurchaseModel purchase() {
        return mPurchase;
    }
}
