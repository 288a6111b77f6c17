/*
 * Attaches the purchase row holder to its layout. The constructor looks up each required view by
 * id, stores it in the holder's fields and wires the clickable view to onPurchaseClicked. unbind
 * releases all of those references again, and a binding can be unbound only once.
 */
package com.ralvevex.app2449.recycler.holder.history.purchase.purchaselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseMyPurchaseListViewHolder_ViewBinding implements Unbinder {
  private BaseMyPurchaseListViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131297110;

  @UiThread
  public BaseMyPurchaseListViewHolder_ViewBinding(final BaseMyPurchaseListViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type, so a
    // layout mismatch fails here rather than on first use.
    target.mPurchaseDateView = Utils.findRequiredViewAsType(source, R.id.purchase_date, "field 'mPurchaseDateView'", TextView.class);
    target.mPurchaseIdTv = Utils.findRequiredViewAsType(source, R.id.purchase_id, "field 'mPurchaseIdTv'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.purchase_total_price, "field 'mPriceView'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.purchase_status, "field 'mStatusView'", TextView.class);
    view = Utils.findRequiredView(source, 2131297110, "method 'onPurchaseClicked'");
    view2131297110 = view;
    // The debouncing listener drops clicks that arrive in quick succession before it calls the
    // holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyPurchaseListViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPurchaseDateView = null;
    target.mPurchaseIdTv = null;
    target.mPriceView = null;
    target.mStatusView = null;

    view2131297110.setOnClickListener(null);
    view2131297110 = null;
  }
}
