/*
 * Connects an ItemDeliveryProviderViewHolder to its row views. The constructor fills its two text
 * fields and routes clicks on the row root to oDeliveryClicked, and unbind undoes both. The
 * clicked view is kept in view2131296588 so its listener can be removed later.
 */
package com.ralvevex.app2449.fragment.shop.finalize.deliveryprovider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class DeliveryProviderDialogFragment$ItemDeliveryProviderViewHolder_ViewBinding implements Unbinder {
  private DeliveryProviderDialogFragment.ItemDeliveryProviderViewHolder target;

  private View view2131296588;

  @UiThread
  public DeliveryProviderDialogFragment$ItemDeliveryProviderViewHolder_ViewBinding(final DeliveryProviderDialogFragment.ItemDeliveryProviderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mDeliveryNameTv = Utils.findRequiredViewAsType(source, R.id.delivery_name_tv, "field 'mDeliveryNameTv'", TextView.class);
    target.mDeliveryPriceTv = Utils.findRequiredViewAsType(source, R.id.delivery_price_tv, "field 'mDeliveryPriceTv'", TextView.class);
    // findRequiredView throws if the row layout lacks this id, naming the target method in its
    // message.
    view = Utils.findRequiredView(source, R.id.delivery_provider_root, "method 'oDeliveryClicked'");
    view2131296588 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reports the provider once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oDeliveryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryProviderDialogFragment.ItemDeliveryProviderViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeliveryNameTv = null;
    target.mDeliveryPriceTv = null;

    view2131296588.setOnClickListener(null);
    view2131296588 = null;
  }
}
