/*
 * ButterKnife.bind builds this binder for BlueberryDimensionsColorViewHolder. The constructor
 * fills the holder's view and drawable fields from the inflated row. unbind clears the view
 * fields, and the target field records whether that has already happened.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BlueberryDimensionsColorViewHolder_ViewBinding implements Unbinder {
    private BlueberryDimensionsColorViewHolder target;

    @UiThread
    public BlueberryDimensionsColorViewHolder_ViewBinding(BlueberryDimensionsColorViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception that names the field when the id is missing
        // or the view has a different type.
        target.mDimensionTitleTv = Utils.findRequiredViewAsType(source, R.id.dimension_title_tv, "field 'mDimensionTitleTv'", TextView.class);
        target.mDimensionValueIv = Utils.findRequiredViewAsType(source, R.id.dimension_value_tv, "field 'mDimensionValueIv'", ImageView.class);
        target.mItemDivider = Utils.findRequiredView(source, R.id.item_divider, "field 'mItemDivider'");

        // Both drawables are loaded through the row view's context, so they resolve against that
        // context's resources and theme.
        Context context = source.getContext();
        target.mCircularWhiteBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal_for_white);
        target.mCircularBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlueberryDimensionsColorViewHolder target = this.target;
        // A second unbind finds target null and throws, so each binder can be unbound only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view fields are cleared here. The drawable fields keep their values.
        target.mDimensionTitleTv = null;
        target.mDimensionValueIv = null;
        target.mItemDivider = null;
    }
}
