/*
 * Links the fragment's view fields to views in the inflated layout by id, and links the decline
 * button's click to onDeclineBookingClicked. Each required lookup throws if the id is missing or
 * the view has the wrong type. The binding keeps the target and the button so that unbind can
 * clear the fields and the listener. Calling unbind a second time throws.
 */
package com.ralvevex.app2449.fragment.history.myappointmentinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseMyAppointmentInfoFragment_ViewBinding implements Unbinder {
  private BaseMyAppointmentInfoFragment target;

  /**
   * Holds the decline button so unbind can detach its click listener after the fragment's fields
   * are cleared.
   */
  private View view2131296567;

  @UiThread
  public BaseMyAppointmentInfoFragment_ViewBinding(final BaseMyAppointmentInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mAppointmentId = Utils.findRequiredViewAsType(source, R.id.appointment_id, "field 'mAppointmentId'", TextView.class);
    target.mAppointmentDate = Utils.findRequiredViewAsType(source, R.id.appointment_date, "field 'mAppointmentDate'", TextView.class);
    target.mDepositAmount = Utils.findRequiredViewAsType(source, R.id.deposit_amount, "field 'mDepositAmount'", TextView.class);
    target.mDiscountAmount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'mDiscountAmount'", TextView.class);
    // A single lookup serves both the field and the click method, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.decline_booking_button, "field 'mDeclineBookingBtn' and method 'onDeclineBookingClicked'");
    target.mDeclineBookingBtn = Utils.castView(view, R.id.decline_booking_button, "field 'mDeclineBookingBtn'", Button.class);
    view2131296567 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap does not run onDeclineBookingClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeclineBookingClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mServiceRecycler = Utils.findRequiredViewAsType(source, R.id.service_recycler, "field 'mServiceRecycler'", RecyclerView.class);
    target.mStaffRecycler = Utils.findRequiredViewAsType(source, R.id.staff_recycler, "field 'mStaffRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyAppointmentInfoFragment target = this.target;
    // target is nulled just below, so this guard makes a repeated unbind fail instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
    target.mAppointmentId = null;
    target.mAppointmentDate = null;
    target.mDepositAmount = null;
    target.mDiscountAmount = null;
    target.mDeclineBookingBtn = null;
    target.mToolbar = null;
    target.mServiceRecycler = null;
    target.mStaffRecycler = null;

    // Detaching the listener drops the button's reference to the fragment held through the
    // anonymous listener.
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
  }
}
