/*
 * Binding that assigns the fragment's recycler from the inflated root and clears it again on
 * unbind. findRequiredViewAsType makes about_product_recycler a required view of every layout this
 * fragment binds.
 */
package com.ralvevex.app2449.fragment.shop.productdetails.aboutproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseAboutProductFragment_ViewBinding implements Unbinder {
  private BaseAboutProductFragment target;

  @UiThread
  public BaseAboutProductFragment_ViewBinding(BaseAboutProductFragment target, View source) {
    this.target = target;

    target.mAboutProductRecycler = Utils.findRequiredViewAsType(source, R.id.about_product_recycler, "field 'mAboutProductRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAboutProductFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutProductRecycler = null;
  }
}
