/*
 * Connects GeekStoreFragment to its layout: the constructor finds the pager and indicator, hooks
 * the QR icon and search text to goToQrClicked and goToSearchClicked, and loads the
 * selected-indicator drawable. unbind releases the views and listeners and may run only once.
 */
package com.ralvevex.app2449.fragment.store.geekstore;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.CircleIndicator;

public class GeekStoreFragment_ViewBinding implements Unbinder {
  private GeekStoreFragment target;

  /**
   * Kept so unbind can detach the QR view's click listener; view2131296757 does the same for the
   * search view.
   */
  private View view2131297073;

  private View view2131296757;

  @UiThread
  public GeekStoreFragment_ViewBinding(final GeekStoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the given field, when the id is missing or has another
    // type, so the layout must contain both views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.qr_scanner_iv, "method 'goToQrClicked'");
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToQrClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_search_tv, "method 'goToSearchClicked'");
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSearchClicked();
      }
    });

    Context context = source.getContext();
    target.mSelectedIndicator = ContextCompat.getDrawable(context, R.drawable.indicator_white_radius);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeekStoreFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;

    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
  }
}
