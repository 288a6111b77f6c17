/*
 * Extends the base wish binding for the menu variant. One lookup of the menu button serves both
 * the mThreeDotsMenuView field and the click handler that opens the popup. The super constructor
 * binds the base views first, and unbind clears this level's references before calling the base
 * unbind.
 */
package com.ralvevex.app2449.recycler.holder.history.wish;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class SubstanceMyWishListViewHolder_ViewBinding extends BaseMyWishListViewHolder_ViewBinding {
  private SubstanceMyWishListViewHolder target;

  private View view2131296886;

  @UiThread
  public SubstanceMyWishListViewHolder_ViewBinding(final SubstanceMyWishListViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_button, "field 'mThreeDotsMenuView' and method 'onMenuButtonClick'");
    // castView checks that the view already found is an ImageView, so no second lookup by id is
    // needed.
    target.mThreeDotsMenuView = Utils.castView(view, R.id.menu_button, "field 'mThreeDotsMenuView'", ImageView.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    SubstanceMyWishListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThreeDotsMenuView = null;

    // Removing the listener drops its captured reference to the holder, so the button no longer
    // calls into this target.
    view2131296886.setOnClickListener(null);
    view2131296886 = null;

    super.unbind();
  }
}
