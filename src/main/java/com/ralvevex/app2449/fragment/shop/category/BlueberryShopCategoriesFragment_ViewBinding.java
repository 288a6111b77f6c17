/*
 * Extends the base binding with the Blueberry status bar view. The constructor binds the shared
 * fields through super first, and unbind clears its own field before delegating to the base
 * unbind.
 */
package com.ralvevex.app2449.fragment.shop.category;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BlueberryShopCategoriesFragment_ViewBinding extends BaseShopCategoriesFragment_ViewBinding {
    private BlueberryShopCategoriesFragment target;

    @UiThread
    public BlueberryShopCategoriesFragment_ViewBinding(BlueberryShopCategoriesFragment target, View source) {
        super(target, source);
        this.target = target;

        // Bound as a plain View, so any view type with this id is accepted, but a missing id still
        // throws.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    }

    @Override
    public void unbind() {
        BlueberryShopCategoriesFragment target = this.target;
        // Each binding layer keeps its own target, so an unbind repeated at this level throws
        // before the base one is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBar = null;

        super.unbind();
    }
}
