/*
 * Connects a PurchasedSubProductViewHolder to its item layout. The constructor looks up seven
 * views by id and one localized string, and writes them straight into the holder's fields. unbind
 * later clears the view fields. The constructor must run first, and unbind may run only once for
 * each binding.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class PurchasedSubProductViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PurchasedSubProductViewHolder target;

  @UiThread
  public PurchasedSubProductViewHolder_ViewBinding(PurchasedSubProductViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source or the view is not of the given
    // class, Utils throws, and the quoted field name appears in that error.
    target.mProductTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_product_name_tv, "field 'mProductTitleTv'", TextView.class);
    target.mProductPriceTv = Utils.findRequiredViewAsType(source, R.id.sub_product_price_tv, "field 'mProductPriceTv'", TextView.class);
    target.mProductDescriptionTv = Utils.findRequiredViewAsType(source, R.id.sub_product_description_tv, "field 'mProductDescriptionTv'", TextView.class);
    target.mProductImageView = Utils.findRequiredViewAsType(source, R.id.sub_product_image_iv, "field 'mProductImageView'", ImageView.class);
    target.mProductFreeCountTv = Utils.findRequiredViewAsType(source, R.id.sub_product_free_count_tv, "field 'mProductFreeCountTv'", TextView.class);
    target.mProductQuantityTv = Utils.findRequiredViewAsType(source, R.id.sub_product_quantity_tv, "field 'mProductQuantityTv'", TextView.class);
    target.mProductTotalTv = Utils.findRequiredViewAsType(source, R.id.sub_product_total_tv, "field 'mProductTotalTv'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // unbind does not clear this string, so it stays on the holder after the views are released.
    target.mStrFree = res.getString(R.string.FREE_SELECTED);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedSubProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching the fields means any later unbind call hits the check above.
    this.target = null;

    target.mProductTitleTv = null;
    target.mProductPriceTv = null;
    target.mProductDescriptionTv = null;
    target.mProductImageView = null;
    target.mProductFreeCountTv = null;
    target.mProductQuantityTv = null;
    target.mProductTotalTv = null;
  }
}
