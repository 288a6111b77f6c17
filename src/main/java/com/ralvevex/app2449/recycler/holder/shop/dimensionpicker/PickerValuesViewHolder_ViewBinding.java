/*
 * ButterKnife.bind builds this binder for PickerValuesViewHolder. It finds the TitleListView in
 * the row, and unbind clears that field.
 */
package com.ralvevex.app2449.recycler.holder.shop.dimensionpicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.TitleListView;

public class PickerValuesViewHolder_ViewBinding implements Unbinder {

    private PickerValuesViewHolder target;

    @UiThread
    public PickerValuesViewHolder_ViewBinding(PickerValuesViewHolder target, View view) {
        this.target = target;

        // Throws if picker_item is missing or is not a TitleListView.
        target.mTitleListView = Utils.findRequiredViewAsType(view, R.id.picker_item, "field 'mTitleListView'", TitleListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickerValuesViewHolder target = this.target;
        // Each binder can be unbound only once, and a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleListView = null;
    }
}
