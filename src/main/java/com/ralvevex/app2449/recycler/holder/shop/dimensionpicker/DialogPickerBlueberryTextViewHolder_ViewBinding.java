/*
 * ButterKnife.bind builds this binder for DialogPickerBlueberryTextViewHolder. It finds the text
 * view and loads one circle drawable, and unbind nulls the text view field.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class DialogPickerBlueberryTextViewHolder_ViewBinding implements Unbinder {
    private DialogPickerBlueberryTextViewHolder target;

    @UiThread
    public DialogPickerBlueberryTextViewHolder_ViewBinding(DialogPickerBlueberryTextViewHolder target, View source) {
        this.target = target;

        target.mTextView = Utils.findRequiredViewAsType(source, R.id.dimensions_text, "field 'mTextView'", TextView.class);

        // The drawable is loaded from the context of the row's view.
        Context context = source.getContext();
        target.mNormalCircularDrawable = ContextCompat.getDrawable(context, R.drawable.background_circular_normal);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogPickerBlueberryTextViewHolder target = this.target;
        if (target == null) {
            // Throws on any unbind after the first, because the first one sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTextView = null;
    }
}
