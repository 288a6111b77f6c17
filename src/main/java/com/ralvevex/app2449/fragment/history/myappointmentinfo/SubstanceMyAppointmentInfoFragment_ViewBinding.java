/*
 * Adds Substance's toolbar container and its two total fields to the base binding. The super
 * constructor binds the shared fields and the decline click first. unbind clears the three fields
 * here and then delegates to the base, which clears the rest.
 */
package com.ralvevex.app2449.fragment.history.myappointmentinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

public class SubstanceMyAppointmentInfoFragment_ViewBinding extends BaseMyAppointmentInfoFragment_ViewBinding {
  /**
   * This target reference is separate from the base binding's, so a repeated unbind is caught here
   * before the base class is reached.
   */
  private SubstanceMyAppointmentInfoFragment target;

  @UiThread
  public SubstanceMyAppointmentInfoFragment_ViewBinding(SubstanceMyAppointmentInfoFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The lookup fails if the view with this id is not a SubstanceToolbarLayout, so the layout
    // must declare that exact type.
    target.mSubstanceToolbar = Utils.findRequiredViewAsType(source, R.id.substance_toolbar, "field 'mSubstanceToolbar'", SubstanceToolbarLayout.class);
    target.mAppointmentTotalDuration = Utils.findRequiredViewAsType(source, R.id.appointment_total_duration, "field 'mAppointmentTotalDuration'", TextView.class);
    target.mAppointmentTotalPrice = Utils.findRequiredViewAsType(source, R.id.appointment_total_price, "field 'mAppointmentTotalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SubstanceMyAppointmentInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubstanceToolbar = null;
    target.mAppointmentTotalDuration = null;
    target.mAppointmentTotalPrice = null;

    // The base unbind runs last; it clears the shared fields and detaches the decline button
    // listener.
    super.unbind();
  }
}
