/*
 * Holds one schedule row view, looked up once in the constructor, and hands it a day's schedule
 * each time the holder is bound to an item.
 */
package com.ralvevex.app2449.recycler.holder.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.about.DailySchedule;
import com.ralvevex.app2449.view.schedule.BaseScheduleRow;

public class ItemScheduleRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.schedule_row)
    BaseScheduleRow mScheduleRow;

    public ItemScheduleRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(DailySchedule dailySchedule) {
        mScheduleRow.setDailySchedule(dailySchedule);
    }
}
