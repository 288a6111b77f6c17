/*
 * ButterKnife.bind builds this binder for DialogPickerSubstanceTextViewHolder. It finds the root
 * and text views, and unbind nulls both fields.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class DialogPickerSubstanceTextViewHolder_ViewBinding implements Unbinder {
    private DialogPickerSubstanceTextViewHolder target;

    @UiThread
    public DialogPickerSubstanceTextViewHolder_ViewBinding(DialogPickerSubstanceTextViewHolder target, View source) {
        this.target = target;

        // Throws an exception that names the field when item_substance_dimension_text_root is
        // missing from the row.
        target.mRootView = Utils.findRequiredView(source, R.id.item_substance_dimension_text_root, "field 'mRootView'");
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.dimensions_text, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogPickerSubstanceTextViewHolder target = this.target;
        // A repeated unbind throws because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootView = null;
        target.mTextView = null;
    }
}
