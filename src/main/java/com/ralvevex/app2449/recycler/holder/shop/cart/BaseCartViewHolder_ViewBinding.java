/*
 * Connects BaseCartViewHolder's fields to views found in the row, and wires clicks on the photo
 * and on the title to onProductClicked. Each lookup fails, naming the quoted field, when a view is
 * missing or has the wrong type. The two clickable views are also kept in their own fields, so
 * unbind can detach their listeners after it has cleared the holder's fields.
 */
package com.ralvevex.app2449.recycler.holder.shop.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.IntCounterHorizontalView;

public class BaseCartViewHolder_ViewBinding implements Unbinder {
  private BaseCartViewHolder target;

  /**
   * Holds the photo view so unbind can remove its click listener.
   */
  private View view2131296426;

  /**
   * Holds the title view so unbind can remove its click listener.
   */
  private View view2131296429;

  @UiThread
  public BaseCartViewHolder_ViewBinding(final BaseCartViewHolder target, View source) {
    this.target = target;

    View view;
    // Found untyped first and cast afterwards, because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.cart_product_photo, "field 'mProductPhotoView' and method 'onProductClicked'");
    target.mProductPhotoView = Utils.castView(view, R.id.cart_product_photo, "field 'mProductPhotoView'", ImageView.class);
    view2131296426 = view;
    // The photo and the title both lead to onProductClicked, so either one opens the product
    // details.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_product_title, "field 'mTitleView' and method 'onProductClicked'");
    target.mTitleView = Utils.castView(view, R.id.cart_product_title, "field 'mTitleView'", TextView.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductClicked();
      }
    });
    // The views that have no click handler are fetched and cast in one step.
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.cart_product_price, "field 'mPriceView'", TextView.class);
    target.mOldPriceView = Utils.findRequiredViewAsType(source, R.id.cart_product_old_price, "field 'mOldPriceView'", TextView.class);
    target.mSubProductsRecycler = Utils.findRequiredViewAsType(source, R.id.sub_products_recycler, "field 'mSubProductsRecycler'", RecyclerView.class);
    target.mCartIngredientsView = Utils.findRequiredViewAsType(source, R.id.cart_ingredients_title, "field 'mCartIngredientsView'", TextView.class);
    target.mCounterHorizontalView = Utils.findRequiredViewAsType(source, R.id.counter_view, "field 'mCounterHorizontalView'", IntCounterHorizontalView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCartViewHolder target = this.target;
    // A second unbind throws. target is cleared first, so any later call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductPhotoView = null;
    target.mTitleView = null;
    target.mPriceView = null;
    target.mOldPriceView = null;
    target.mSubProductsRecycler = null;
    target.mCartIngredientsView = null;
    target.mCounterHorizontalView = null;

    // The listeners are removed so that these views no longer hold a reference to the holder.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
