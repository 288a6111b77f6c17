/*
 * Binds the three text views of BaseMyAppointmentListViewHolder and sends clicks on the root view
 * to onItemClicked. Subclass bindings extend this class and run its constructor before their own
 * lookups. unbind nulls the fields, removes the click listener and throws on a second call.
 */
package com.ralvevex.app2449.recycler.holder.history.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BaseMyAppointmentListViewHolder_ViewBinding implements Unbinder {
    private BaseMyAppointmentListViewHolder target;

    private View itemClickedView;

    @UiThread
    public BaseMyAppointmentListViewHolder_ViewBinding(final BaseMyAppointmentListViewHolder target, View source) {
        this.target = target;

        target.mBookingIdTv = Utils.findRequiredViewAsType(source, R.id.booking_id_tv, "field 'mBookingIdTv'", TextView.class);
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.booking_date_tv, "field 'mDateView'", TextView.class);
        target.mAppointmentButton = Utils.findRequiredViewAsType(source, R.id.appointment_status, "field 'mAppointmentButton'", TextView.class);

        View view;
        // The root view is bound only for its click, so it has no field in the holder and is
        // remembered here instead.
        view = Utils.findRequiredView(source, R.id.root, "method 'onItemClicked'");
        itemClickedView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on a later
        // main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseMyAppointmentListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so any repeated unbind fails the check
        // above.
        this.target = null;

        target.mBookingIdTv = null;
        target.mDateView = null;
        target.mAppointmentButton = null;

        // Removing the listener stops the root view from calling back into the holder after
        // unbind.
        itemClickedView.setOnClickListener(null);
        itemClickedView = null;
    }
}
