/*
 * Fills the Blueberry style appointment row. After the base stores the appointment and booking id,
 * the booking date is shown as day and month in the date view and as time with weekday in the
 * extra time view. The status view is then handed to AppointmentDeclineHelper, with this holder as
 * its click listener.
 */
package com.ralvevex.app2449.recycler.holder.history.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;
import com.ralvevex.app2449.recycler.util.AppointmentDeclineHelper;
import com.ralvevex.app2449.util.TimeUtilsKt;

import java.util.Calendar;

import org.joda.time.LocalDateTime;

public class BlueberryMyAppointmentListViewHolder extends BaseMyAppointmentListViewHolder {

    @BindView(R.id.booking_time_tv)
    TextView mAppointmentTime;

    public BlueberryMyAppointmentListViewHolder(View root, Calendar currentTime, MenuController menuController) {
        super(root, currentTime, menuController);
    }

    @Override
    protected void initContent(AppointmentModel appointment, int position) {
        // Runs first so that the base fields read by the click handlers are set before the views
        // are filled.
        super.initContent(appointment, position);

        LocalDateTime bookingDate = appointment.getBookingDate();
        mDateView.setText(TimeUtilsKt.getSpaceDayMonth(bookingDate));
        mAppointmentTime.setText(TimeUtilsKt.getTimeWeek(bookingDate));

        AppointmentDeclineHelper.initDeclineButtonBlueberry(mAppointmentButton, appointment, this);
    }
}
