/*
 * Connects a SubProductCategoryViewHolder to its layout. It fills the title field from source and
 * makes the view with id 2131297110 call onCategoryClicked through a debounced listener. unbind
 * nulls the field and detaches that listener, and it must be called at most once.
 */
package com.ralvevex.app2449.recycler.holder.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.dmoral.toasty.R;

public class SubProductCategoryViewHolder_ViewBinding implements Unbinder {
  private SubProductCategoryViewHolder target;

  /**
   * View carrying the click listener, kept so unbind can detach it.
   */
  private View view2131297110;

  @UiThread
  public SubProductCategoryViewHolder_ViewBinding(final SubProductCategoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    // Required lookup: a missing view throws, and the message names onCategoryClicked as the
    // binding that needed it.
    view = Utils.findRequiredView(source, 2131297110, "method 'onCategoryClicked'");
    view2131297110 = view;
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
    SubProductCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;

    // Detaching releases the listener's captured reference to the holder.
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
  }
}
