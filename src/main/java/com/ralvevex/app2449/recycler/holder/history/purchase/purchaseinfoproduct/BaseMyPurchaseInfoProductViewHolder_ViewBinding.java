/*
 * Binds the product detail holder's six views by id in the ButterKnife style, failing at
 * construction if any is missing or has the wrong type, and clears them in unbind. This binding
 * runs inside the holder's constructor through ButterKnife.bind, before initRecycler touches the
 * nested recycler, which is why the holder can configure it there.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase.purchaseinfoproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseMyPurchaseInfoProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where setting it to null marks the bindings as cleared.
   */
  private BaseMyPurchaseInfoProductViewHolder target;

  @UiThread
  public BaseMyPurchaseInfoProductViewHolder_ViewBinding(BaseMyPurchaseInfoProductViewHolder target,
      View source) {
    this.target = target;

    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
    target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitle'", TextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
    target.mIngredientsTitle = Utils.findRequiredViewAsType(source, R.id.ingredients_title, "field 'mIngredientsTitle'", TextView.class);
    target.mIngredientRecycler = Utils.findRequiredViewAsType(source, R.id.ingredient_recycler, "field 'mIngredientRecycler'", RecyclerView.class);
    target.mProductsAmount = Utils.findRequiredViewAsType(source, R.id.products_amount, "field 'mProductsAmount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseMyPurchaseInfoProductViewHolder target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductImage = null;
    target.mProductTitle = null;
    target.mProductPrice = null;
    target.mIngredientsTitle = null;
    target.mIngredientRecycler = null;
    target.mProductsAmount = null;
  }
}
