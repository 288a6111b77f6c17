/*
 * Wires a SubstanceDimensionTextViewHolder to its item view by finding the required value label on
 * construction and dropping that reference on unbind.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class SubstanceDimensionTextViewHolder_ViewBinding implements Unbinder {

    private SubstanceDimensionTextViewHolder target;

    @UiThread
    public SubstanceDimensionTextViewHolder_ViewBinding(SubstanceDimensionTextViewHolder target, View source) {
        this.target = target;

        // Throws if the layout lacks dimension_value_tv or if that view is not a TextView.
        target.mDimensionValueTv = Utils.findRequiredViewAsType(source, R.id.dimension_value_tv, "field 'mDimensionValueTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubstanceDimensionTextViewHolder target = this.target;
        // Guards against a second unbind, which throws instead of clearing the field again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDimensionValueTv = null;
    }

}
