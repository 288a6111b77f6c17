/*
 * Connects ProposeProductViewHolder to its layout. The constructor fills five required view fields
 * and attaches one debounced listener that forwards taps on the product root to onProductClicked.
 * unbind nulls those fields and removes the listener, and it may only run once.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class ProposeProductViewHolder_ViewBinding implements Unbinder {
    private ProposeProductViewHolder target;

    /**
     * Only the root view takes a click, so it is the one view kept for unbind.
     */
    private View view2131297043;

    @UiThread
    public ProposeProductViewHolder_ViewBinding(final ProposeProductViewHolder target, View source) {
        this.target = target;

        View view;
        target.mProposedIv = Utils.findRequiredViewAsType(source, R.id.proposed_iv, "field 'mProposedIv'", ImageView.class);
        target.mPropositionOldPriceTv = Utils.findRequiredViewAsType(source, R.id.proposition_old_price_tv, "field 'mPropositionOldPriceTv'", TextView.class);
        target.mPropositionPriceTv = Utils.findRequiredViewAsType(source, R.id.proposition_price_tv, "field 'mPropositionPriceTv'", TextView.class);
        target.mPropositionNameTv = Utils.findRequiredViewAsType(source, R.id.proposition_name_tv, "field 'mPropositionNameTv'", TextView.class);
        target.mStartFromLabel = Utils.findRequiredViewAsType(source, R.id.start_from_label_tv, "field 'mStartFromLabel'", TextView.class);
        // The root is not stored in the holder, so the description names only the method it
        // triggers, for the error thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.product_root, "method 'onProductClicked'");
        view2131297043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ProposeProductViewHolder target = this.target;
        // target doubles as the unbound marker: null here means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProposedIv = null;
        target.mPropositionOldPriceTv = null;
        target.mPropositionPriceTv = null;
        target.mPropositionNameTv = null;
        target.mStartFromLabel = null;

        // Removing the listener stops later taps from calling onProductClicked on an unbound
        // holder.
        view2131297043.setOnClickListener(null);
        view2131297043 = null;
    }
}
