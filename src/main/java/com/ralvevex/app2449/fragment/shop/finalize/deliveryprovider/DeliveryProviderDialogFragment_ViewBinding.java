/*
 * Connects a DeliveryProviderDialogFragment to the views of its dialog layout. The constructor
 * sets the recycler field and makes the close icon call onCloseClicked, and unbind clears both,
 * throwing if it is called twice.
 */
package com.ralvevex.app2449.fragment.shop.finalize.deliveryprovider;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class DeliveryProviderDialogFragment_ViewBinding implements Unbinder {
  private DeliveryProviderDialogFragment target;

  private View view2131296473;

  @UiThread
  public DeliveryProviderDialogFragment_ViewBinding(final DeliveryProviderDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mDeliveryRecyclerView = Utils.findRequiredViewAsType(source, R.id.delivery_provider_recycler_view, "field 'mDeliveryRecyclerView'", RecyclerView.class);
    // The close icon is required: a layout without close_dialog_iv makes binding throw.
    // view2131296473 keeps the icon so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.close_dialog_iv, "method 'onCloseClicked'");
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryProviderDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeliveryRecyclerView = null;

    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
