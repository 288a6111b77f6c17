/*
 * Attaches the SubstanceToolbarLayout and the plain Toolbar from the inflated layout to
 * SubstanceProductListFragment's fields on top of the base binding, and clears them again on
 * unbind.
 */
package com.ralvevex.app2449.fragment.shop.productlist;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceProductListFragment_ViewBinding extends BaseProductListFragment_ViewBinding {

    private SubstanceProductListFragment target;

    @UiThread
    public SubstanceProductListFragment_ViewBinding(SubstanceProductListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Fails if the view under this id is missing or is not a SubstanceToolbarLayout; the
        // quoted field name labels that error.
        target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'",
                SubstanceToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SubstanceProductListFragment target = this.target;
        // Calling unbind twice throws; this class clears its own fields first, then the base
        // binding releases its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubstanceToolbar = null;
        target.mToolbar = null;

        super.unbind();
    }
}
