/*
 * Wires the list row holder to its layout in the ButterKnife binding style. The constructor looks
 * up the four text views by id, failing if one is missing or has the wrong type, and attaches a
 * debounced click listener to the root layout that calls the holder's click handler. unbind
 * reverses this once by clearing the holder's fields and the listener, and a second call throws.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseMyPurchaseListViewHolder_ViewBinding implements Unbinder {

    private BaseMyPurchaseListViewHolder target;
    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View purchaseView;

    @UiThread
    public BaseMyPurchaseListViewHolder_ViewBinding(final BaseMyPurchaseListViewHolder target, View source) {
        this.target = target;

        target.mPurchaseDateView = Utils.findRequiredViewAsType(source, R.id.purchase_date, "field 'mPurchaseDateView'", TextView.class);
        target.mPurchaseIdTv = Utils.findRequiredViewAsType(source, R.id.purchase_id, "field 'mPurchaseIdTv'", TextView.class);
        target.mPriceView = Utils.findRequiredViewAsType(source, R.id.purchase_total_price, "field 'mPriceView'", TextView.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.purchase_status, "field 'mStatusView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.fcpv_root_layout, "method 'onPurchaseClicked'");
        purchaseView = view;
        // Debouncing stops a quick double tap from calling the click handler twice and opening the
        // details twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPurchaseClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseMyPurchaseListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before anything else makes any later unbind call fail the null check
        // above.
        this.target = null;

        target.mPurchaseDateView = null;
        target.mPurchaseIdTv = null;
        target.mPriceView = null;
        target.mStatusView = null;

        purchaseView.setOnClickListener(null);
        purchaseView = null;
    }
}
