/*
 * Runs the base row binding, then reads the single Substance status colour from the row's context;
 * the base unbind is enough because an int field needs no clearing.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ralvevex.app2449.R;

public class SubstanceMyPurchaseListViewHolder_ViewBinding extends BaseMyPurchaseListViewHolder_ViewBinding {

    @UiThread
    public SubstanceMyPurchaseListViewHolder_ViewBinding(SubstanceMyPurchaseListViewHolder target, View source) {
        super(target, source);

        Context context = source.getContext();
        target.mPurchaseStatusColor = ContextCompat.getColor(context, R.color.substance_profile_black_text);
    }

}
