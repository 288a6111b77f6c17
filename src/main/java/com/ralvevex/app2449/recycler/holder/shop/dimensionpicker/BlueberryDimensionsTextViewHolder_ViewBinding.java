/*
 * ButterKnife.bind builds this binder for BlueberryDimensionsTextViewHolder. The constructor looks
 * up the title, value and divider views in the row, and unbind nulls those same three fields.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BlueberryDimensionsTextViewHolder_ViewBinding implements Unbinder {
    private BlueberryDimensionsTextViewHolder target;

    @UiThread
    public BlueberryDimensionsTextViewHolder_ViewBinding(BlueberryDimensionsTextViewHolder target, View source) {
        this.target = target;

        // Both ids must exist and must resolve to TextViews, or the lookup throws an exception
        // that names the field.
        target.mDimensionTitleTv = Utils.findRequiredViewAsType(source, R.id.dimension_title_tv, "field 'mDimensionTitleTv'", TextView.class);
        target.mDimensionValueTv = Utils.findRequiredViewAsType(source, R.id.dimension_value_tv, "field 'mDimensionValueTv'", TextView.class);
        target.mItemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'mItemDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BlueberryDimensionsTextViewHolder target = this.target;
        // target is set to null on the first unbind, so a repeated call throws instead of clearing
        // the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDimensionTitleTv = null;
        target.mDimensionValueTv = null;
        target.mItemDivider = null;
    }
}
