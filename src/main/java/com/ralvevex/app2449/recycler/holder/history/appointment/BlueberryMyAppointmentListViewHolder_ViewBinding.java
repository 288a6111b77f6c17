/*
 * Adds the lookup of the booking time view on top of the base appointment binding. The base
 * constructor binds the shared views first. unbind clears the time field and then calls the base
 * unbind, so the shared views and the root click listener are released too.
 */
package com.ralvevex.app2449.recycler.holder.history.appointment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class BlueberryMyAppointmentListViewHolder_ViewBinding extends BaseMyAppointmentListViewHolder_ViewBinding {
    private BlueberryMyAppointmentListViewHolder target;

    @UiThread
    public BlueberryMyAppointmentListViewHolder_ViewBinding(BlueberryMyAppointmentListViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.mAppointmentTime = Utils.findRequiredViewAsType(source, R.id.booking_time_tv, "field 'mAppointmentTime'", TextView.class);
    }

    @Override
    public void unbind() {
        BlueberryMyAppointmentListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this class's own target makes a repeated unbind throw here, before the base
        // unbind runs again.
        this.target = null;

        target.mAppointmentTime = null;

        super.unbind();
    }
}
