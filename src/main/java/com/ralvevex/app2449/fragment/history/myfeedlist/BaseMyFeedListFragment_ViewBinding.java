/*
 * Binds the three views of BaseMyFeedListFragment by id when constructed and nulls them again on
 * unbind. The fragment keeps this object as its Unbinder; a missing id or wrong view type makes
 * binding fail at construction.
 */
package com.ralvevex.app2449.fragment.history.myfeedlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseMyFeedListFragment_ViewBinding implements Unbinder {
  private BaseMyFeedListFragment target;

  @UiThread
  public BaseMyFeedListFragment_ViewBinding(BaseMyFeedListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyFeedListFragment target = this.target;
    // A second unbind throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRoot = null;
    target.mRecycler = null;
  }
}
