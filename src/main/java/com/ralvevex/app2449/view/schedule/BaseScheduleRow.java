/*
 * Shows one day of a schedule as a horizontal row: a day label beside a vertical list of
 * working-hour periods. Each constructor runs init, which inflates the subclass's layout into this
 * row and attaches an adapter built from the subclass's item layout. Subclasses pick only the two
 * layouts and the day-name array; setDailySchedule fills the row.
 */
package com.ralvevex.app2449.view.schedule;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.about.DailySchedule;
import com.ralvevex.app2449.model.about.TimePeriod;
import com.ralvevex.app2449.recycler.adapter.about.WorkingHoursAdapter;

import java.util.List;

import timber.log.Timber;

public abstract class BaseScheduleRow extends LinearLayout {

    private TextView mDayTextView;
    private RecyclerView mWorkHoursRecycler;

    private WorkingHoursAdapter mAdapter;

    public BaseScheduleRow(Context context) {
        super(context);
        init();
    }

    public BaseScheduleRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from the constructor, so the abstract getters are called before any subclass field is
     * assigned; implementations must return values that need no instance state.
     */
    private void init() {
        Timber.d("init");
        setOrientation(HORIZONTAL);
        View scheduleLayout = inflate(getContext(), getLayoutId(), this);
        mDayTextView = (TextView) scheduleLayout.findViewById(R.id.day_name);
        mWorkHoursRecycler = (RecyclerView) scheduleLayout.findViewById(R.id.recycler_work_hours);
        initRecycler();
    }

    private void initRecycler() {
        mWorkHoursRecycler.setHasFixedSize(true);
        // Keeps the list out of nested scrolling, so it does not scroll on its own inside this
        // row.
        mWorkHoursRecycler.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mWorkHoursRecycler.setLayoutManager(layoutManager);

        mAdapter = new WorkingHoursAdapter(getLayoutWorkingHoursId());
        mWorkHoursRecycler.setAdapter(mAdapter);
    }

    public void setDailySchedule(DailySchedule dailySchedule) {
        String[] daysOfWeek = getDaysOfWeek();
        int dayOfWeek = dailySchedule.dayOfWeek();
        // dayOfWeek is used directly as an index into the day-name array, so it must be between
        // zero and the array length minus one; a value of 2 shows the third name.
        mDayTextView.setText(daysOfWeek[dayOfWeek]);
        List<TimePeriod> workingHours = dailySchedule.workTimes();
        mAdapter.setWorkingHours(workingHours);
    }

    @LayoutRes
    abstract public int getLayoutId();

    @LayoutRes
    abstract public int getLayoutWorkingHoursId();

    abstract public String[] getDaysOfWeek();

}
