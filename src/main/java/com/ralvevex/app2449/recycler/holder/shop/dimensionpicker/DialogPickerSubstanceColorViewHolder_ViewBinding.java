/*
 * ButterKnife.bind builds this binder for DialogPickerSubstanceColorViewHolder. It finds the root
 * view and the color image, and unbind clears both.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class DialogPickerSubstanceColorViewHolder_ViewBinding implements Unbinder {
    private DialogPickerSubstanceColorViewHolder target;

    @UiThread
    public DialogPickerSubstanceColorViewHolder_ViewBinding(DialogPickerSubstanceColorViewHolder target, View source) {
        this.target = target;

        // findRequiredView only checks that the id exists. The ImageView lookup below also checks
        // the view's type.
        target.mRootView = Utils.findRequiredView(source, R.id.item_substance_dimension_color_root, "field 'mRootView'");
        target.mColorIv = Utils.findRequiredViewAsType(source, R.id.dimension_color, "field 'mColorIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogPickerSubstanceColorViewHolder target = this.target;
        // unbind can succeed only once for each binder.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootView = null;
        target.mColorIv = null;
    }
}
