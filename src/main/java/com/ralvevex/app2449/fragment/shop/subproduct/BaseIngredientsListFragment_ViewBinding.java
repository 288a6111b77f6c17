/*
 * Fills the view fields and the colour field of BaseIngredientsListFragment from the inflated
 * view, and clears the view fields again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType with the field name as a label, so a missing id or a wrong view
 * type fails during binding instead of surfacing later.
 */
package com.ralvevex.app2449.fragment.shop.subproduct;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseIngredientsListFragment_ViewBinding implements Unbinder {
    private BaseIngredientsListFragment target;

    @UiThread
    public BaseIngredientsListFragment_ViewBinding(BaseIngredientsListFragment target, View source) {
        this.target = target;

        target.mFreeCounterText = Utils.findRequiredViewAsType(source, R.id.free_counter_text, "field 'mFreeCounterText'", TextView.class);
        target.mSubProductRecycler = Utils.findRequiredViewAsType(source, R.id.sub_product_recycler, "field 'mSubProductRecycler'", RecyclerView.class);
        target.mAddToCartButton = Utils.findRequiredViewAsType(source, R.id.add_to_cart_btn, "field 'mAddToCartButton'", Button.class);
        Context context = source.getContext();
        // The colour is read through the view's context with ContextCompat, so it uses that
        // context's resources and theme.
        target.mFreeSubProductColor = ContextCompat.getColor(context, R.color.free_sub_products);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseIngredientsListFragment target = this.target;
        // Clearing target below makes a second unbind throw; mFreeSubProductColor is a primitive
        // and is left as it is.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFreeCounterText = null;
        target.mSubProductRecycler = null;
        target.mAddToCartButton = null;
    }
}
