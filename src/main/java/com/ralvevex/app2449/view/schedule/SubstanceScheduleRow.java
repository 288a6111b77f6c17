/*
 * Substance-styled schedule row that supplies the Substance row layout, the Substance working-hour
 * item layout and the substance_days_of_week array, which setDailySchedule indexes by the
 * schedule's day number. Everything else is done by BaseScheduleRow.
 */
package com.ralvevex.app2449.view.schedule;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;

import com.ralvevex.app2449.R;

public class SubstanceScheduleRow extends BaseScheduleRow {

    public SubstanceScheduleRow(Context context) {
        super(context);
    }

    public SubstanceScheduleRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.layout_substance_schedule_row;
    }

    @LayoutRes
    @Override
    public int getLayoutWorkingHoursId() {
        return R.layout.item_substance_about_us_work_hour;
    }

    @Override
    public String[] getDaysOfWeek() {
        return getResources().getStringArray(R.array.substance_days_of_week);
    }

}
