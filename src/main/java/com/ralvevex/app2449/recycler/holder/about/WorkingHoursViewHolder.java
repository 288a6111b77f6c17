/*
 * Shows a time period as its start and end hours joined by " - ", e.g. "09:00 - 18:00".
 */
package com.ralvevex.app2449.recycler.holder.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.Configuration;
import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.about.TimePeriod;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Locale;

public class WorkingHoursViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.work_hour)
    TextView mWorkHourView;

    public WorkingHoursViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(TimePeriod timePeriod) {
        mWorkHourView.setText(MessageFormat.format("{0} - {1}", formatHour(timePeriod.start()), formatHour(timePeriod.end())));
    }

    private String formatHour(long timeInMillis) {
        // Uses the configured zone instead of the device zone, so the same millisecond count gives
        // the same hours on every device; e.g. in a zero-offset zone, 32400000 ms (9 hours)
        // formats as 09:00.
        Calendar calendar = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        calendar.setTimeInMillis(timeInMillis);
        // Both specifiers read the first argument: %tH is the 24-hour hour and %tM the minute,
        // each padded to two digits.
        return String.format(Locale.getDefault(), "%1$tH:%1$tM", calendar);
    }
}
