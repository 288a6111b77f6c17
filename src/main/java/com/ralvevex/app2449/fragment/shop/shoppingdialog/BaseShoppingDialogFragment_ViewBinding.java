/*
 * Finds the continue-shopping and go-to-cart buttons in the dialog's view, stores them on the
 * fragment, and attaches click listeners that call the fragment's handlers. The found views are
 * also kept here so that unbind can detach the listeners after the fragment's fields are cleared.
 */
package com.ralvevex.app2449.fragment.shop.shoppingdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseShoppingDialogFragment_ViewBinding implements Unbinder {

    private BaseShoppingDialogFragment target;

    /**
     * Held apart from the fragment's fields so the listeners can still be removed after those
     * fields are nulled.
     */
    private View continueShoppingView;
    private View goToCartView;

    @UiThread
    public BaseShoppingDialogFragment_ViewBinding(final BaseShoppingDialogFragment target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are separate steps, so a missing id and a view that is not a
        // Button each fail with their own message.
        view = Utils.findRequiredView(source, R.id.continue_shopping_btn, "field 'mContinueShoppingBtn' and method 'onContinueShoppingClicked'");
        target.mContinueShoppingBtn = Utils.castView(view, R.id.continue_shopping_btn, "field 'mContinueShoppingBtn'", Button.class);
        continueShoppingView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap does
        // not post two events.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContinueShoppingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_to_cart_btn, "field 'mGoToCartBtn' and method 'onGoToCartClicked'");
        target.mGoToCartBtn = Utils.castView(view, R.id.go_to_cart_btn, "field 'mGoToCartBtn'", Button.class);
        goToCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGoToCartClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseShoppingDialogFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContinueShoppingBtn = null;
        target.mGoToCartBtn = null;

        // Listeners are removed so the buttons no longer reference the fragment through them.
        continueShoppingView.setOnClickListener(null);
        continueShoppingView = null;
        goToCartView.setOnClickListener(null);
        goToCartView = null;
    }
}
