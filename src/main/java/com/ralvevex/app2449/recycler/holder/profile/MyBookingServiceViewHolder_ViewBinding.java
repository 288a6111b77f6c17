/*
 * Connects the booking service holder to its row. The constructor finds four required TextViews by
 * id and reads the minutes string from the row's resources into mMin, and unbind drops the holder
 * and nulls the four views. A lookup failure throws during construction, and a second unbind
 * throws.
 */
package com.ralvevex.app2449.recycler.holder.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;

public class MyBookingServiceViewHolder_ViewBinding implements Unbinder {
    private MyBookingServiceViewHolder target;

    @UiThread
    public MyBookingServiceViewHolder_ViewBinding(MyBookingServiceViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is missing, so construction
        // stops at the first absent view.
        target.mServiceNameWithDuration = Utils.findRequiredViewAsType(source, R.id.service_name_with_duration, "field 'mServiceNameWithDuration'", TextView.class);
        target.mServicePrice = Utils.findRequiredViewAsType(source, R.id.service_price, "field 'mServicePrice'", TextView.class);
        target.mServiceTimeDay = Utils.findRequiredViewAsType(source, R.id.service_time_day, "field 'mServiceTimeDay'", TextView.class);
        target.mServiceTimeHour = Utils.findRequiredViewAsType(source, R.id.service_time_hour, "field 'mServiceTimeHour'", TextView.class);
        // Read through the source view's context, so the suffix follows that context's current
        // resources.
        target.mMin = source.getContext().getResources().getString(R.string.MIN);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBookingServiceViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Only view fields are nulled below; mMin keeps its string.
        this.target = null;

        target.mServiceNameWithDuration = null;
        target.mServicePrice = null;
        target.mServiceTimeDay = null;
        target.mServiceTimeHour = null;
    }
}
