/*
 * Shows a list of TimePeriod entries in a RecyclerView, inflating each row from a layout id chosen
 * by whoever builds the adapter. setWorkingHours swaps in a new list and redraws everything.
 */
package com.ralvevex.app2449.recycler.adapter.about;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.model.about.TimePeriod;
import com.ralvevex.app2449.recycler.holder.about.WorkingHoursViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WorkingHoursAdapter extends RecyclerView.Adapter<WorkingHoursViewHolder> {

    /**
     * Starts empty, so the adapter reports zero items until setWorkingHours is called.
     */
    private List<TimePeriod> workingHours = new ArrayList<>();

    /**
     * Any layout id may be passed, provided it inflates a view that WorkingHoursViewHolder can
     * bind.
     */
    private final int mItemLayoutId;

    public WorkingHoursAdapter(int itemLayoutId) {
        mItemLayoutId = itemLayoutId;
    }

    @NonNull
    @Override
    public WorkingHoursViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false);
        return new WorkingHoursViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkingHoursViewHolder holder, int position) {
        holder.bind(workingHours.get(position));
    }

    @Override
    public int getItemCount() {
        return workingHours.size();
    }

    /**
     * Adopts the given list itself instead of copying it, so the caller's later edits change what
     * is shown.
     */
    public void setWorkingHours(List<TimePeriod> timePeriod) {
        workingHours = timePeriod;
        // A null argument would make the next getItemCount call throw.
        notifyDataSetChanged();
    }
}
