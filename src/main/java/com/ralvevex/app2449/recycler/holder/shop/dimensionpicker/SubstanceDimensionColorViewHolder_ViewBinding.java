/*
 * Connects a SubstanceDimensionColorViewHolder to its item view. The constructor looks up the
 * required circle image view and loads both circle drawables from the view's context. unbind drops
 * the view reference. Construction comes first, and unbind may run only once.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubstanceDimensionColorViewHolder_ViewBinding implements Unbinder {

    private SubstanceDimensionColorViewHolder target;

    @UiThread
    public SubstanceDimensionColorViewHolder_ViewBinding(SubstanceDimensionColorViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view found is
        // not a CircleImageView.
        target.mDimensionColorIv = Utils.findRequiredViewAsType(source, R.id.dimension_color_iv, "field 'mDimensionColorIv'", CircleImageView.class);

        Context context = source.getContext();
        // Both drawables come from the item view's context, so they follow that context's theme
        // and resources.
        target.mCircularWhiteBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal_for_white);
        target.mCircularBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubstanceDimensionColorViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDimensionColorIv = null;
    }

}
