/*
 * Shows one booked service: its name with duration and a minutes suffix, its price, the date of
 * its start, and a time span from start to end. bindModel hands off to initContent, which reads
 * each value from the appointment service and writes it into the bound views. The minutes suffix
 * is a string resource loaded at bind time, not a view.
 */
package com.ralvevex.app2449.recycler.holder.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.history.appointment.AppointmentService;
import com.ralvevex.app2449.model.history.appointment.AppointmentServicePrice;
import com.ralvevex.app2449.util.PriceFormatter;
import com.ralvevex.app2449.util.TimeUtilsKt;

import org.joda.time.LocalDateTime;

public class MyBookingServiceViewHolder extends RecyclerView.ViewHolder {
    /**
     * Appended straight after the duration with no space, so the resource must carry its own
     * spacing; if it were " min", a 30-minute "Cut" would read "Cut, 30 min".
     */
    @SuppressWarnings("WeakerAccess")
    @BindString(R.string.MIN)
    String mMin;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.service_name_with_duration)
    TextView mServiceNameWithDuration;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.service_price)
    TextView mServicePrice;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.service_time_day)
    TextView mServiceTimeDay;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.service_time_hour)
    TextView mServiceTimeHour;

    public MyBookingServiceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindModel(AppointmentService appointmentService) {
        initContent(appointmentService);
    }

    /**
     * Expects the service, its price and its start date to be present; the one price object
     * supplies both the currency and the value that PriceFormatter joins into a single string.
     */
    private void initContent(AppointmentService appointmentService) {
        LocalDateTime startDate = appointmentService.getStartDate();
        mServiceNameWithDuration.setText(appointmentService.getName() + ", " + appointmentService.getDuration() + mMin);
        AppointmentServicePrice price = appointmentService.getPrice();
        mServicePrice.setText(PriceFormatter.format(price.getCurrency(), price.getValue()));
        mServiceTimeDay.setText(TimeUtilsKt.getWeekDate(startDate));
        // Both ends are passed so the helper can show a span; the day line above uses only the
        // start.
        mServiceTimeHour.setText(TimeUtilsKt.getBookingConfirmServiceTime(startDate, appointmentService.getEndDate()));
    }
}
