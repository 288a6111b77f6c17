/*
 * Assigns the holder's schedule row field from the source view and fails if that view is absent.
 * unbind clears the field again and throws if called a second time.
 */
package com.ralvevex.app2449.recycler.holder.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.schedule.BaseScheduleRow;

public class ItemScheduleRowViewHolder_ViewBinding implements Unbinder {
  private ItemScheduleRowViewHolder target;

  @UiThread
  public ItemScheduleRowViewHolder_ViewBinding(ItemScheduleRowViewHolder target, View source) {
    this.target = target;

    target.mScheduleRow = Utils.findRequiredViewAsType(source, R.id.schedule_row, "field 'mScheduleRow'", BaseScheduleRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemScheduleRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above rather than clearing again.
    this.target = null;

    target.mScheduleRow = null;
  }
}
