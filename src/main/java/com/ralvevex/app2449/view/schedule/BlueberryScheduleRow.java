/*
 * Blueberry-styled schedule row that supplies the Blueberry row layout, the Blueberry working-hour
 * item layout and the blueberry_days_of_week array, which setDailySchedule indexes by the
 * schedule's day number. Everything else is done by BaseScheduleRow.
 */
package com.ralvevex.app2449.view.schedule;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;

public class BlueberryScheduleRow extends BaseScheduleRow {

    public BlueberryScheduleRow(Context context) {
        super(context);
    }

    public BlueberryScheduleRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.layout_blueberry_schedule_row;
    }

    @LayoutRes
    @Override
    public int getLayoutWorkingHoursId() {
        return R.layout.item_blueberry_about_us_work_hour;
    }

    @Override
    public String[] getDaysOfWeek() {
        return getResources().getStringArray(R.array.blueberry_days_of_week);
    }

}
