/*
 * Assigns the holder's icon field from the source view, failing if that view is absent, and clears
 * it on unbind; a second unbind throws. No click listener is set here, because the holder sets its
 * own in bind.
 */
package com.ralvevex.app2449.recycler.holder.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class ItemSocialLinkViewHolder_ViewBinding implements Unbinder {
  private ItemSocialLinkViewHolder target;

  @UiThread
  public ItemSocialLinkViewHolder_ViewBinding(ItemSocialLinkViewHolder target, View source) {
    this.target = target;

    target.mSocialLinkIv = Utils.findRequiredViewAsType(source, R.id.social_link_iv, "field 'mSocialLinkIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSocialLinkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSocialLinkIv = null;
  }
}
