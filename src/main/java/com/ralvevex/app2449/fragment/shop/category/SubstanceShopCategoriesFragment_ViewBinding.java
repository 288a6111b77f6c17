/*
 * Extends the base binding with the Substance toolbar layout. The constructor binds the shared
 * fields through super first and then the Substance toolbar, while unbind clears that field before
 * delegating to the base unbind.
 */
package com.ralvevex.app2449.fragment.shop.category;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceShopCategoriesFragment_ViewBinding extends BaseShopCategoriesFragment_ViewBinding {
    private SubstanceShopCategoriesFragment target;

    @UiThread
    public SubstanceShopCategoriesFragment_ViewBinding(SubstanceShopCategoriesFragment target, View source) {
        super(target, source);
        this.target = target;

        // Throws when the layout lacks this id or the view is not a SubstanceToolbarLayout.
        target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
    }

    @Override
    public void unbind() {
        SubstanceShopCategoriesFragment target = this.target;
        // Each binding layer keeps its own target, so an unbind repeated at this level throws
        // before the base one is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubstanceToolbar = null;

        super.unbind();
    }
}
