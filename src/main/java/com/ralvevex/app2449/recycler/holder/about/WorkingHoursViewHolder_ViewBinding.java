/*
 * Assigns the holder's working-hour text field from the source view, failing if that view is
 * absent, and clears it in unbind; calling unbind twice throws.
 */
package com.ralvevex.app2449.recycler.holder.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class WorkingHoursViewHolder_ViewBinding implements Unbinder {
  private WorkingHoursViewHolder target;

  @UiThread
  public WorkingHoursViewHolder_ViewBinding(WorkingHoursViewHolder target, View source) {
    this.target = target;

    target.mWorkHourView = Utils.findRequiredViewAsType(source, R.id.work_hour, "field 'mWorkHourView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkingHoursViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above.
    this.target = null;

    target.mWorkHourView = null;
  }
}
