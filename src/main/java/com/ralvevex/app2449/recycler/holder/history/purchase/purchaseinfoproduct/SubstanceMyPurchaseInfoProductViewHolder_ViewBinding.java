/*
 * Extends the base product binding with the discount price view. The constructor lets the base
 * bind the six shared views, then looks up the extra one, and unbind clears its own field before
 * handing over to the base unbind.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase.purchaseinfoproduct;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class SubstanceMyPurchaseInfoProductViewHolder_ViewBinding extends BaseMyPurchaseInfoProductViewHolder_ViewBinding {
  /**
   * A separate reference typed as the subclass, since the base keeps its own target private;
   * unbind needs it to reach the discount field.
   */
  private SubstanceMyPurchaseInfoProductViewHolder target;

  @UiThread
  public SubstanceMyPurchaseInfoProductViewHolder_ViewBinding(SubstanceMyPurchaseInfoProductViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.mProductPriceWithDiscount = Utils.findRequiredViewAsType(source, R.id.product_price_with_discount, "field 'mProductPriceWithDiscount'", TextView.class);
  }

  @Override
  public void unbind() {
    SubstanceMyPurchaseInfoProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductPriceWithDiscount = null;

    // The base then clears the shared views and its own target; on a second unbind, the check
    // above throws before this call is reached.
    super.unbind();
  }
}
