/*
 * Looks up the fragment's four views in the inflated layout, stores them in its fields, and wires
 * the checkout and continue-shopping buttons to the fragment's click methods. unbind clears the
 * fields and detaches the listeners. Each lookup throws if the id is missing or the view is of the
 * wrong type.
 */
package com.ralvevex.app2449.fragment.shop.mycart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseCartFragment_ViewBinding implements Unbinder {
  private BaseCartFragment target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View checkoutView;
  private View continueShoppingView;

  @UiThread
  public BaseCartFragment_ViewBinding(final BaseCartFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.my_cart_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTotalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceView'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.checkout, "field 'mCheckout' and method 'onCheckoutClicked'");
    target.mCheckout = Utils.castView(view, R.id.checkout, "field 'mCheckout'", Button.class);
    checkoutView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one press
    // leads to one navigation call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_shopping_btn, "field 'mContinueShoppingBtn' and method 'onContinueShoppingClicked'");
    target.mContinueShoppingBtn = Utils.castView(view, R.id.continue_shopping_btn, "field 'mContinueShoppingBtn'", Button.class);
    continueShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueShoppingClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCartFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTotalPriceView = null;
    target.mCheckout = null;
    target.mContinueShoppingBtn = null;

    // Removing the listeners stops these views from holding on to the fragment through the
    // anonymous classes.
    checkoutView.setOnClickListener(null);
    checkoutView = null;
    continueShoppingView.setOnClickListener(null);
    continueShoppingView = null;
  }
}
