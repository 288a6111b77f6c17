/*
 * Looks up the Substance toolbar, product count and price views of the detail layout and assigns
 * them to the fragment after the parent binding has set its fields. Unbind nulls them before the
 * parent clears its own.
 */
package com.ralvevex.app2449.fragment.history.mypurchaseinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceMyPurchaseInfoFragment_ViewBinding extends BaseMyPurchaseInfoFragment_ViewBinding {
  private SubstanceMyPurchaseInfoFragment target;

  @UiThread
  public SubstanceMyPurchaseInfoFragment_ViewBinding(SubstanceMyPurchaseInfoFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
    target.mProductsCount = Utils.findRequiredViewAsType(source, R.id.products_count, "field 'mProductsCount'", TextView.class);
    target.mPurchasePrice = Utils.findRequiredViewAsType(source, R.id.purchase_price, "field 'mPurchasePrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SubstanceMyPurchaseInfoFragment target = this.target;
    // Because the target is cleared first, calling unbind twice throws; the binding can be
    // released only once. Nulling these views lets the fragment drop its view references while the
    // parent binding clears the rest.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubstanceToolbar = null;
    target.mProductsCount = null;
    target.mPurchasePrice = null;

    super.unbind();
  }
}
