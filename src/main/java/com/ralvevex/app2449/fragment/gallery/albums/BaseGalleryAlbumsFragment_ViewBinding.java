/*
 * Binds BaseGalleryAlbumsFragment's four view fields and its title string from a given root view,
 * and clears the view fields again on unbind.
 */
package com.ralvevex.app2449.fragment.gallery.albums;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.view.PlaceholderView;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;
import com.google.android.gms.R;

public class BaseGalleryAlbumsFragment_ViewBinding implements Unbinder {
  private BaseGalleryAlbumsFragment target;

  @UiThread
  public BaseGalleryAlbumsFragment_ViewBinding(BaseGalleryAlbumsFragment target, View source) {
    this.target = target;

    // Each lookup finds a view by id and casts it to the field's type, and a missing view makes
    // findRequiredViewAsType throw. The toolbar id comes from the imported R class, and the other
    // ids come from the app's R.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.recycler_view, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, com.ralvevex.app2449.R.id.empty_placeholder, "field 'mPlaceholder'", PlaceholderView.class);
    // The title is read from the resources of the source view's context, not from a view.
    target.mTitle  = source.getContext().getResources().getString(com.ralvevex.app2449.R.string.PHOTO_GALLERY);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGalleryAlbumsFragment target = this.target;
    // The first call sets target to null, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view fields are cleared; mTitle keeps its string.
    target.mToolbar = null;
    target.mRefreshLayout = null;
    target.mRecycler = null;
    target.mPlaceholder = null;
  }
}
