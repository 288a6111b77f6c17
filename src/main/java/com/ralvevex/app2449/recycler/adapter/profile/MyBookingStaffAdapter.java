/*
 * Lists the staff of one booked appointment. Each row is inflated from a layout id supplied by the
 * main template of the menu controller, and each holder also receives that controller.
 * setModelList installs the data and triggers a full rebind.
 */
package com.ralvevex.app2449.recycler.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.history.appointment.AppointmentStaff;
import com.ralvevex.app2449.recycler.holder.profile.MyBookingStaffViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyBookingStaffAdapter extends RecyclerView.Adapter<MyBookingStaffViewHolder> {

    private final MenuController mMenuController;
    private final List<AppointmentStaff> mModelList = new ArrayList<>();

    public MyBookingStaffAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public MyBookingStaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout id is looked up on every holder creation rather than cached, so the current
        // template always decides.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getMainTemplate().getMyAppointmentInfoStaffItemLayoutId(),
                        parent, false);
        return new MyBookingStaffViewHolder(view, mMenuController);
    }

    @Override
    public void onBindViewHolder(MyBookingStaffViewHolder holder, int position) {
        holder.bindModel(mModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    /**
     * The list field is final, so the list is refilled in place rather than replaced. With an
     * empty argument the adapter reports zero items, and a null argument throws from addAll.
     */
    public void setModelList(List<AppointmentStaff> appointmentStaff) {
        mModelList.clear();
        mModelList.addAll(appointmentStaff);
        notifyDataSetChanged();
    }
}
