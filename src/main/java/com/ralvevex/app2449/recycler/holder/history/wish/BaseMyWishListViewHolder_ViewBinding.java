/*
 * Attaches the wish row holder to its layout. It looks up the image, title and price views and
 * wires the clickable view to onProductClicked. unbind nulls those references and removes the
 * listener. Subclass bindings call this constructor first and this unbind last.
 */
package com.ralvevex.app2449.recycler.holder.history.wish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseMyWishListViewHolder_ViewBinding implements Unbinder {
  private BaseMyWishListViewHolder target;

  /**
   * Held so that unbind can detach the listener from the exact view it was set on.
   */
  private View view2131297110;

  @UiThread
  public BaseMyWishListViewHolder_ViewBinding(final BaseMyWishListViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when an id is absent or has the wrong view type, so every layout used
    // with this holder needs all four ids.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mImageView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mTitleView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPriceView'", TextView.class);
    view = Utils.findRequiredView(source, 2131297110, "method 'onProductClicked'");
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyWishListViewHolder target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleView = null;
    target.mPriceView = null;

    view2131297110.setOnClickListener(null);
    view2131297110 = null;
  }
}
