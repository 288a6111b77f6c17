/*
 * Wires the layout's views into NearbyAppsFragment. The constructor looks up the root layout, map
 * and card list by id, checks their types and assigns them to the fragment's fields. It also
 * routes back-button clicks to onBackClick. unbind reverses this by clearing those fields and the
 * click listener, and it may run only once.
 */
package com.ralvevex.app2449.fragment.store.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.baidu.mapapi.map.MapView;

public class NearbyAppsFragment_ViewBinding implements Unbinder {
  private NearbyAppsFragment target;

  /**
   * Keeps the back button so unbind can detach its click listener.
   */
  private View view2131296360;

  @UiThread
  public NearbyAppsFragment_ViewBinding(final NearbyAppsFragment target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mShopsRecycler = Utils.findRequiredViewAsType(source, R.id.shops_recycler, "field 'mShopsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    view2131296360 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not pop the back
    // stack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyAppsFragment target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mMapView = null;
    target.mShopsRecycler = null;

    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
