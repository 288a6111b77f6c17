/*
 * Connects the ingredients row in the Blueberry product layout to onGoToIngredientsClicked, and
 * undoes that link in unbind before the base binding does its own work.
 */
package com.ralvevex.app2449.fragment.shop.productdetails;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.fragment.shop.productdetails.base.BaseProductDetailsFragment_ViewBinding;

public class BlueberryProductDetailsFragment_ViewBinding extends BaseProductDetailsFragment_ViewBinding {
    private BlueberryProductDetailsFragment target;

    private View view2131296800;

    @UiThread
    public BlueberryProductDetailsFragment_ViewBinding(final BlueberryProductDetailsFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks
        // ingredients_container; the view is kept so that unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.ingredients_container, "method 'onGoToIngredientsClicked'");
        view2131296800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoToIngredientsClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws; the listener and the view reference are cleared before the base
        // binding unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296800.setOnClickListener(null);
        view2131296800 = null;

        super.unbind();
    }
}
