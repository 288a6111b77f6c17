/*
 * Extends the base row binding so the views and the click listener are wired first, then reads the
 * four Blueberry status colours from the row's context into the holder.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ralvevex.app2449.R;

/**
 * No unbind override is needed, since the colour fields are plain ints with nothing to release.
 */
public class BlueberryMyPurchaseListViewHolder_ViewBinding extends BaseMyPurchaseListViewHolder_ViewBinding {

    @UiThread
    public BlueberryMyPurchaseListViewHolder_ViewBinding(BlueberryMyPurchaseListViewHolder target, View source) {
        super(target, source);

        // The colours are resolved against the source view's context, so they follow that
        // context's resources.
        Context context = source.getContext();
        target.mPurchaseStatusNewColor = ContextCompat.getColor(context, R.color.purchase_status_new);
        target.mPurchaseStatusInProgressColor = ContextCompat.getColor(context, R.color.purchase_status_in_progress);
        target.mPurchaseStatusDeliveredColor= ContextCompat.getColor(context, R.color.purchase_status_delivered);
        target.mPurchaseStatusReturnedColor = ContextCompat.getColor(context, R.color.purchase_status_returned);
    }

}
