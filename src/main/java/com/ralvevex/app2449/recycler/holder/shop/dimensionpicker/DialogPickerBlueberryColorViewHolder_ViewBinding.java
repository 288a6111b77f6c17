/*
 * ButterKnife.bind builds this binder for DialogPickerBlueberryColorViewHolder. The constructor
 * finds the color image and loads five circle drawables into the holder. unbind clears only the
 * image field.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class DialogPickerBlueberryColorViewHolder_ViewBinding implements Unbinder {
    private DialogPickerBlueberryColorViewHolder target;

    @UiThread
    public DialogPickerBlueberryColorViewHolder_ViewBinding(DialogPickerBlueberryColorViewHolder target, View source) {
        this.target = target;

        // The lookup throws if dimension_color is missing or is not an ImageView.
        target.mColorIv = Utils.findRequiredViewAsType(source, R.id.dimension_color, "field 'mColorIv'", ImageView.class);

        // All five drawables are loaded from the row view's context.
        Context context = source.getContext();
        target.mNormalCircularDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal);
        target.mSelectedCircularDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_selected);
        target.mNormalWhiteCircularDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal_for_white);
        target.mSelectedWhiteCircularDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_selected_for_white);
        target.mDisableWhiteCircularDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_disable_for_white);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogPickerBlueberryColorViewHolder target = this.target;
        // Once target has been cleared, any later unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The drawable fields are left as they are.
        target.mColorIv = null;
    }
}
