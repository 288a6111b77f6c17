/*
 * Shared base for share executors: the constructor builds a cancellable progress dialog whose
 * cancel event unsubscribes the subclass's Rx subscription. Subclasses assign mSubscription in
 * share(); isCancelled and cancel read that field, so both need share() to have run first.
 */
package com.ralvevex.app2449.executor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import rx.Subscription;

import timber.log.Timber;

public abstract class BaseShareExecutor implements ShareExecutor, DialogInterface.OnCancelListener {

    protected Context mContext;
    protected Subscription mSubscription;
    protected ProgressDialog mProgressDialog;

    BaseShareExecutor(Context context) {
        mContext = context;
        initProgressDialog();
    }

    @Override
    public abstract void share();

    @Override
    public boolean isCancelled() {
        return mSubscription.isUnsubscribed();
    }

    @Override
    public void cancel() {
        Timber.d("cancel");
        mSubscription.unsubscribe();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Timber.d("onCancel");
        cancel();
    }

    protected void tryCloseProgress() {
        // The null and showing checks let every outcome path call this, even when no dialog is on
        // screen.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext, 2);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnCancelListener(this);
    }
}
