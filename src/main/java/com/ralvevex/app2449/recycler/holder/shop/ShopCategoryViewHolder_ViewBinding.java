/*
 * Connects a ShopCategoryViewHolder to its layout. It fills the preview and title fields from
 * source and puts a debounced click listener on the row's root view that calls onCategoryClicked.
 * The root view is kept so that unbind can remove that listener as well as null the fields.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class ShopCategoryViewHolder_ViewBinding implements Unbinder {
  private ShopCategoryViewHolder target;

  /**
   * Root view that carries the click listener. unbind needs it to detach the listener.
   */
  private View view2131297206;

  @UiThread
  public ShopCategoryViewHolder_ViewBinding(final ShopCategoryViewHolder target, View source) {
    this.target = target;

    View view;
    target.mCategoryPreview = Utils.findRequiredViewAsType(source, R.id.category_preview, "field 'mCategoryPreview'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_category_item_root, "method 'onCategoryClicked'");
    view2131297206 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a rapid double tap calls onCategoryClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryPreview = null;
    target.mTitle = null;

    // Removing the listener releases the listener's captured reference to the holder.
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
