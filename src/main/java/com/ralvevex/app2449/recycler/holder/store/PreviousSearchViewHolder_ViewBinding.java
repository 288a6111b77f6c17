/*
 * Hooks a PreviousSearchViewHolder to its row by finding the required title view on construction
 * and dropping it on unbind.
 */
package com.ralvevex.app2449.recycler.holder.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class PreviousSearchViewHolder_ViewBinding implements Unbinder {

    private PreviousSearchViewHolder target;

    @UiThread
    public PreviousSearchViewHolder_ViewBinding(PreviousSearchViewHolder target, View source) {
        this.target = target;

        // The search text uses the delimiter_title_tv id, so this row's layout must hold a
        // TextView under that id, or the lookup throws.
        target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.delimiter_title_tv, "field 'mSearchTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PreviousSearchViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSearchTv = null;
    }

}
