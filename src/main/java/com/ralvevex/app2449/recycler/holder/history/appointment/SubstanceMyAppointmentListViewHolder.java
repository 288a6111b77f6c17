/*
 * Fills the Substance style appointment row. After the base stores the appointment and booking id,
 * the booking date goes into the date view as a dotted date. The status view is then handed to
 * AppointmentDeclineHelper, with this holder as its click listener. The row adds no views of its
 * own.
 */
package com.ralvevex.app2449.recycler.holder.history.appointment;

import android.view.View;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;
import com.ralvevex.app2449.recycler.util.AppointmentDeclineHelper;
import com.ralvevex.app2449.util.TimeUtilsKt;

import java.util.Calendar;

public class SubstanceMyAppointmentListViewHolder extends BaseMyAppointmentListViewHolder {

    public SubstanceMyAppointmentListViewHolder(View root, Calendar currentTime, MenuController menuController) {
        super(root, currentTime, menuController);
    }

    @Override
    protected void initContent(AppointmentModel appointment, int position) {
        super.initContent(appointment, position);
        mDateView.setText(TimeUtilsKt.getDotDate(appointment.getBookingDate()));
        AppointmentDeclineHelper.initDeclineButtonSubstance(mAppointmentButton, appointment, this);
    }
}
