/*
 * Connects the view holder's image, frame container and card fields to the views with matching ids
 * in the item view, and fails while binding if a view is missing or has the wrong type. unbind
 * clears those fields and drops the target, so a second unbind throws.
 */
package com.ralvevex.app2449.view.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class SubstanceCollageView$GalleryScrollViewHolder_ViewBinding implements Unbinder {
  private SubstanceCollageView.GalleryScrollViewHolder target;

  @UiThread
  public SubstanceCollageView$GalleryScrollViewHolder_ViewBinding(SubstanceCollageView.GalleryScrollViewHolder target,
      View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mFrameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'mFrameContainer'", FrameLayout.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'mCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubstanceCollageView.GalleryScrollViewHolder target = this.target;
    // The target field doubles as a bound flag, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mFrameContainer = null;
    target.mCard = null;
  }
}
