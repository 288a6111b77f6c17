/*
 * Lists appointment records for a RecyclerView and leaves holder creation to the main template
 * obtained from the menu controller, so the row look depends on that template. The list can be
 * replaced or extended, and a single row can be marked cancelled in place.
 */
package com.ralvevex.app2449.recycler.adapter.history;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvevex.app2449.Configuration;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;
import com.ralvevex.app2449.recycler.holder.history.appointment.BaseMyAppointmentListViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyAppointmentListAdapter extends RecyclerView.Adapter<BaseMyAppointmentListViewHolder> {
    private final MenuController mMenuController;
    private final List<AppointmentModel> mAppointments = new ArrayList<>();
    /**
     * Created once in the GMT zone from Configuration and shared by every holder; nothing here
     * refreshes it, so it keeps the time at which the adapter was built.
     */
    private final Calendar mCurrentTime;

    public MyAppointmentListAdapter(MenuController menuController) {
        mMenuController = menuController;
        mCurrentTime = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
    }

    @Override
    public BaseMyAppointmentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mMenuController.getMainTemplate().createMyAppointmentListAdapterViewHolder(parent, mCurrentTime, mMenuController);
    }

    @Override
    public void onBindViewHolder(BaseMyAppointmentListViewHolder holder, int position) {
        holder.bind(mAppointments.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mAppointments.size();
    }

    /**
     * Out-of-range positions, including -1, are ignored; otherwise only that row is redrawn, e.g.
     * position 2 in a list of 5.
     */
    public void declineAppointment(int declinedPos) {
        if (declinedPos >= 0 && declinedPos < mAppointments.size()) {
            mAppointments.get(declinedPos).setStatusCancelled();
            notifyItemChanged(declinedPos);
        }
    }

    public void setAppointments(List<AppointmentModel> appointments) {
        mAppointments.clear();
        mAppointments.addAll(appointments);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows without clearing them; setAppointments replaces the rows
     * instead.
     */
    public void updateAppointments(List<AppointmentModel> pastAppointments) {
        mAppointments.addAll(pastAppointments);
        notifyDataSetChanged();
    }
}
