/*
 * Extends the base wish binding to also attach the swipe layout and the delete button. The base
 * constructor runs first, so base fields are bound before the extra ones. unbind clears the extra
 * references before handing off to the base unbind.
 */
package com.ralvevex.app2449.recycler.holder.history.wish;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public class BlueberryMyWishListViewHolder_ViewBinding extends BaseMyWishListViewHolder_ViewBinding {
  /**
   * Separate from the base binding's own target, so each level can check and clear its part
   * independently.
   */
  private BlueberryMyWishListViewHolder target;

  private View view2131296575;

  @UiThread
  public BlueberryMyWishListViewHolder_ViewBinding(final BlueberryMyWishListViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRamblerSwipeLayout = Utils.findRequiredViewAsType(source, R.id.rambler_swipe_layout, "field 'mRamblerSwipeLayout'", SwipeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDeleteClick'");
    view2131296575 = view;
    // Delete clicks go through the same kind of debouncing listener as the row click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    BlueberryMyWishListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRamblerSwipeLayout = null;

    view2131296575.setOnClickListener(null);
    view2131296575 = null;

    // Called last, after this level's references are cleared. A repeated unbind throws from this
    // level's own check before reaching the base.
    super.unbind();
  }
}
