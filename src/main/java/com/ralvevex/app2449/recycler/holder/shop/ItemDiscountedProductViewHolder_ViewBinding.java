/*
 * Wires ItemDiscountedProductViewHolder to its layout: the constructor looks up three required
 * text views in the source view and stores them in the holder's fields, and unbind clears them
 * again so the holder no longer references those views.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class ItemDiscountedProductViewHolder_ViewBinding implements Unbinder {
    private ItemDiscountedProductViewHolder target;

    @UiThread
    public ItemDiscountedProductViewHolder_ViewBinding(ItemDiscountedProductViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing or the view is not a TextView; the quoted field
        // name only feeds that error message.
        target.mDiscountedProductNameTv = Utils.findRequiredViewAsType(source, R.id.discounted_product_name_tv, "field 'mDiscountedProductNameTv'", TextView.class);
        target.mDiscountedProductNewPriceTv = Utils.findRequiredViewAsType(source, R.id.discounted_product_price_tv, "field 'mDiscountedProductNewPriceTv'", TextView.class);
        target.mDiscountedProductOldPriceTv = Utils.findRequiredViewAsType(source, R.id.discounted_product_old_price_tv, "field 'mDiscountedProductOldPriceTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ItemDiscountedProductViewHolder target = this.target;
        // A second unbind call fails here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDiscountedProductNameTv = null;
        target.mDiscountedProductNewPriceTv = null;
        target.mDiscountedProductOldPriceTv = null;
    }
}
