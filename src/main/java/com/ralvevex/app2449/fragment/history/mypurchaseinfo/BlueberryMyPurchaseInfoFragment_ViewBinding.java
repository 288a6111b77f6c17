/*
 * Binds the status bar view and the purchase total TextView of the detail layout onto the fragment
 * after the parent binding has bound its own fields. Unbind clears them again before handing off
 * to the parent.
 */
package com.ralvevex.app2449.fragment.history.mypurchaseinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BlueberryMyPurchaseInfoFragment_ViewBinding extends BaseMyPurchaseInfoFragment_ViewBinding {
  private BlueberryMyPurchaseInfoFragment target;

  @UiThread
  public BlueberryMyPurchaseInfoFragment_ViewBinding(BlueberryMyPurchaseInfoFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.statusbar, "field 'mStatusBar'");
    target.mPurchaseTotalInfo = Utils.findRequiredViewAsType(source, R.id.purchase_total_info, "field 'mPurchaseTotalInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    BlueberryMyPurchaseInfoFragment target = this.target;
    // The target reference is dropped first, so a second unbind throws instead of clearing twice.
    // These two fields are nulled before the parent clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mPurchaseTotalInfo = null;

    super.unbind();
  }
}
