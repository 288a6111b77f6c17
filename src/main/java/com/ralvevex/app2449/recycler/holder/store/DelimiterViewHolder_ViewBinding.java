/*
 * Attaches a DelimiterViewHolder to its row by finding the required delimiter title view on
 * construction, and releases that reference in unbind.
 */
package com.ralvevex.app2449.recycler.holder.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class DelimiterViewHolder_ViewBinding implements Unbinder {

    private DelimiterViewHolder target;

    @UiThread
    public DelimiterViewHolder_ViewBinding(DelimiterViewHolder target, View source) {
        this.target = target;

        // Throws if delimiter_title_tv is absent from the layout or is not a TextView.
        target.mDelimiterTitleTv = Utils.findRequiredViewAsType(source, R.id.delimiter_title_tv, "field 'mDelimiterTitleTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DelimiterViewHolder target = this.target;
        // A repeated unbind throws instead of clearing the field again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDelimiterTitleTv = null;
    }

}
