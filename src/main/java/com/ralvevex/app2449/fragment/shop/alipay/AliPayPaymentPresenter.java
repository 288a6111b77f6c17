/*
 * Runs the Alipay SDK's blocking payV2 call on an RxJava IO thread and delivers its result map on
 * the Android main thread. The map is wrapped in an AliPayResult, which decides between the view's
 * success and error callbacks. dispose cancels the most recent subscription, so results are no
 * longer delivered to the view.
 */
package com.ralvevex.app2449.fragment.shop.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AliPayPaymentPresenter implements AliPayPaymentContract.Presenter {

    private final AliPayPaymentContract.View mView;
    private Subscription mDisposable;

    public AliPayPaymentPresenter(AliPayPaymentContract.View view) {
        mView = view;
    }

    @Override
    public void runPayment(Activity activity, String signedOrderInfo) {
        // Each call overwrites mDisposable, so dispose can cancel only the latest payment started.
        mDisposable = Single.fromCallable(sdkCallable(activity, signedOrderInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mResultHandler);
    }

    /**
     * Exceptions thrown inside the SDK callable arrive at onError, where the view gets the
     * exception message prefixed with "Error: ".
     */
    private final SingleSubscriber<Map<String, String>> mResultHandler = new SingleSubscriber<Map<String, String>>() {

        @Override
        public void onSuccess(Map<String, String> value) {
            AliPayResult result = new AliPayResult(value);
            if (result.isSuccess()) {
                mView.onAlipayPaymentSuccess();
            } else {
                mView.onAlipayPaymentError(result.error(mView.getContext()));
            }
        }

        @Override
        public void onError(Throwable error) {
            mView.onAlipayPaymentError("Error: " + error.getMessage());
        }
    };

    @Override
    public void dispose() {
        if (mDisposable != null && !mDisposable.isUnsubscribed()) {
            mDisposable.unsubscribe();
            // Cleared after unsubscribing, so a repeated dispose call skips the unsubscribe.
            mDisposable = null;
        }
    }

    private Callable<Map<String, String>> sdkCallable(Activity activity, String signedOrderInfo) {
        return () -> {
            PayTask alipay = new PayTask(activity);
            // Runs on the IO thread because of subscribeOn, and the lambda keeps a reference to
            // the activity until payV2 returns.
            return alipay.payV2(signedOrderInfo, true);
        };
    }
}
