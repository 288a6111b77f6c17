/*
 * Binds ItemSubstanceColorOptionViewHolder's name text view and circular image to views found in
 * the row. Each lookup fails, naming the quoted field, when a view is missing or has the wrong
 * type. unbind clears both fields.
 */
package com.ralvevex.app2449.recycler.holder.shop.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemSubstanceColorOptionViewHolder_ViewBinding implements Unbinder {
  private ItemSubstanceColorOptionViewHolder target;

  @UiThread
  public ItemSubstanceColorOptionViewHolder_ViewBinding(ItemSubstanceColorOptionViewHolder target,
      View source) {
    this.target = target;

    target.mOptionNameTv = Utils.findRequiredViewAsType(source, R.id.option_name_tv, "field 'mOptionNameTv'", TextView.class);
    target.mOptionValueTv = Utils.findRequiredViewAsType(source, R.id.dimension_color, "field 'mOptionValueTv'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSubstanceColorOptionViewHolder target = this.target;
    // target is cleared before the fields, so a second call sees null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOptionNameTv = null;
    target.mOptionValueTv = null;
  }
}
