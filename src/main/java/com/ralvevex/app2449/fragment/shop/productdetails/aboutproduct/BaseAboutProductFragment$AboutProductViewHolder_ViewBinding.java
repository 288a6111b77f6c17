/*
 * Butter Knife style binding that fills the two text views of an about-product row holder from its
 * inflated row view and later clears them. The constructor has to run before bind shows an entry,
 * because bind writes to both views.
 */
package com.ralvevex.app2449.fragment.shop.productdetails.aboutproduct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseAboutProductFragment$AboutProductViewHolder_ViewBinding implements Unbinder {
  private BaseAboutProductFragment.AboutProductViewHolder target;

  @UiThread
  public BaseAboutProductFragment$AboutProductViewHolder_ViewBinding(
      BaseAboutProductFragment.AboutProductViewHolder target, View source) {
    this.target = target;

    target.mAboutProductTitleTv = Utils.findRequiredViewAsType(source, R.id.item_about_product_title_tv, "field 'mAboutProductTitleTv'", TextView.class);
    target.mAboutProductDescriptionTv = Utils.findRequiredViewAsType(source, R.id.item_about_product_description_tv, "field 'mAboutProductDescriptionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAboutProductFragment.AboutProductViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than silently
    // passing. Each binding instance can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAboutProductTitleTv = null;
    target.mAboutProductDescriptionTv = null;
  }
}
