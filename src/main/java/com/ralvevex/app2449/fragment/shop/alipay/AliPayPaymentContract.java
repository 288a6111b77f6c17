/*
 * Defines the MVP pair for an Alipay payment: the View supplies a Context and receives either
 * success or an error message, and the Presenter starts a payment from signed order info and
 * disposes of the pending work.
 */
package com.ralvevex.app2449.fragment.shop.alipay;

import android.app.Activity;
import android.content.Context;

public interface AliPayPaymentContract {

    interface View {

        Context getContext();

        void onAlipayPaymentSuccess();

        void onAlipayPaymentError(String error);
    }

    interface Presenter {

        void runPayment(Activity activity, String signedOrderInfo);

        void dispose();
    }

}
