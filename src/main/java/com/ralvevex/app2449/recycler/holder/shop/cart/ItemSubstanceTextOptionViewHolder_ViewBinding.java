/*
 * Binds ItemSubstanceTextOptionViewHolder's name and value text views to views found in the row.
 * Each lookup fails, naming the quoted field, when a view is missing or is not a TextView. unbind
 * clears both fields.
 */
package com.ralvevex.app2449.recycler.holder.shop.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class ItemSubstanceTextOptionViewHolder_ViewBinding implements Unbinder {
  private ItemSubstanceTextOptionViewHolder target;

  @UiThread
  public ItemSubstanceTextOptionViewHolder_ViewBinding(ItemSubstanceTextOptionViewHolder target,
      View source) {
    this.target = target;

    target.mOptionNameTv = Utils.findRequiredViewAsType(source, R.id.option_name_tv, "field 'mOptionNameTv'", TextView.class);
    target.mOptionValueTv = Utils.findRequiredViewAsType(source, R.id.option_value_tv, "field 'mOptionValueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSubstanceTextOptionViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call sees null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOptionNameTv = null;
    target.mOptionValueTv = null;
  }
}
