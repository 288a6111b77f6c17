/*
 * Attaches the status-bar view and toolbar from the inflated layout to
 * BlueberryProductListFragment's fields after the base binding has done its own, and detaches them
 * again on unbind.
 */
package com.ralvevex.app2449.fragment.shop.productlist;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.google.android.gms.R;

public class BlueberryProductListFragment_ViewBinding extends BaseProductListFragment_ViewBinding {

    private BlueberryProductListFragment target;

    @UiThread
    public BlueberryProductListFragment_ViewBinding(BlueberryProductListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the id is absent from the layout; the quoted field name goes
        // into that error message.
        target.mStatusBar = Utils.findRequiredView(source, com.ralvevex.app2449.R.id.status_bar_background, "field 'mStatusBar'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BlueberryProductListFragment target = this.target;
        // A second unbind fails fast; this subclass clears its own fields before delegating to the
        // base binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;
        target.mToolbar = null;

        super.unbind();
    }
}
