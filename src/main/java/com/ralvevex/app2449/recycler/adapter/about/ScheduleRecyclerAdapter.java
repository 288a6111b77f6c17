/*
 * Shows daily schedule rows in a RecyclerView. addAll replaces the adapter's own copy of the
 * schedules and refreshes the whole list, and each row is inflated from the layout that the menu
 * controller's current main template names.
 */
package com.ralvevex.app2449.recycler.adapter.about;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.about.DailySchedule;
import com.ralvevex.app2449.recycler.holder.about.ItemScheduleRowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScheduleRecyclerAdapter extends RecyclerView.Adapter<ItemScheduleRowViewHolder> {

    private final List<DailySchedule> mDailySchedules = new ArrayList<>();
    private final MenuController mMenuController;

    public ScheduleRecyclerAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    /**
     * Clears and refills the internal list, so the caller's list is copied, not kept, and an empty
     * argument leaves no rows.
     */
    public void addAll(List<DailySchedule> dailySchedules) {
        mDailySchedules.clear();
        mDailySchedules.addAll(dailySchedules);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemScheduleRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout id is read from the template at each holder creation, so rows created after a
        // template change use the new layout.
        final View v = LayoutInflater.from(parent.getContext()).inflate(mMenuController.getMainTemplate().getScheduleLayoutId(), parent, false);
        return new ItemScheduleRowViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemScheduleRowViewHolder holder, int position) {
        holder.bind(mDailySchedules.get(position));
    }

    @Override
    public int getItemCount() {
        return mDailySchedules.size();
    }
}
