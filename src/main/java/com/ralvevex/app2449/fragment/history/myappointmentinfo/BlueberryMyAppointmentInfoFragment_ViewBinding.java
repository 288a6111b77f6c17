/*
 * Adds Blueberry's status bar and total text to the base binding. The super constructor binds the
 * shared fields and the click listener first, and unbind clears this class's fields before
 * delegating to the base unbind.
 */
package com.ralvevex.app2449.fragment.history.myappointmentinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BlueberryMyAppointmentInfoFragment_ViewBinding extends BaseMyAppointmentInfoFragment_ViewBinding {
  /**
   * Kept separately from the base binding's target, so each level checks for a repeated unbind on
   * its own.
   */
  private BlueberryMyAppointmentInfoFragment target;

  @UiThread
  public BlueberryMyAppointmentInfoFragment_ViewBinding(BlueberryMyAppointmentInfoFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Bound without a type check, so any view type with this id is accepted.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mAppointmentTotalInfo = Utils.findRequiredViewAsType(source, R.id.appointment_total_info, "field 'mAppointmentTotalInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    BlueberryMyAppointmentInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mAppointmentTotalInfo = null;

    // The base unbind runs last and clears the shared fields and the decline button listener.
    super.unbind();
  }
}
