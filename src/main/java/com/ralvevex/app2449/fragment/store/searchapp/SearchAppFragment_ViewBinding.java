/*
 * Connects a SearchAppFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it and stores it in a fragment field, then wires the back button and the nearby
 * button to fragment handlers. unbind reverses this: it nulls those fields and detaches both click
 * listeners. It must run once, after the constructor; a second call throws.
 */
package com.ralvevex.app2449.fragment.store.searchapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class SearchAppFragment_ViewBinding implements Unbinder {
  private SearchAppFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View mBackButtonView;
  private View mGoToNearbyFabView;

  @UiThread
  public SearchAppFragment_ViewBinding(final SearchAppFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a layout without
    // the back button fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.search_toolbar_back_btn, "field 'mBackButton' and method 'onBackButtonClicked'");
    target.mBackButton = Utils.castView(view, R.id.search_toolbar_back_btn, "field 'mBackButton'", ImageButton.class);
    mBackButtonView = view;
    // The debouncing listener ignores repeat taps that arrive before the previous one has been
    // processed, so a fast double tap calls onBackButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    target.mSearchAppEditText = Utils.findRequiredViewAsType(source, R.id.search_toolbar_et, "field 'mSearchAppEditText'", EditText.class);
    target.mPreviousSearchesAppRecycler = Utils.findRequiredViewAsType(source, R.id.previous_searches_list, "field 'mPreviousSearchesAppRecycler'", RecyclerView.class);
    target.mSearchAppResultRecycler = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'mSearchAppResultRecycler'", RecyclerView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.recycler_view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.previous_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The nearby button has no fragment field and only its listener is bound, so the view is kept
    // here for unbind to detach.
    view = Utils.findRequiredView(source, R.id.go_to_nearby_fab, "method 'onGoToNearbyClicked'");
    mGoToNearbyFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToNearbyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call hit the check above instead of touching
    // cleared fields.
    this.target = null;

    target.mBackButton = null;
    target.mSearchAppEditText = null;
    target.mPreviousSearchesAppRecycler = null;
    target.mSearchAppResultRecycler = null;
    target.mViewFlipper = null;
    target.mSwipeRefreshLayout = null;

    mBackButtonView.setOnClickListener(null);
    mBackButtonView = null;
    mGoToNearbyFabView.setOnClickListener(null);
    mGoToNearbyFabView = null;
  }
}
