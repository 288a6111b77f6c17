/*
 * Lists the services of one booked appointment. The row layout id comes from the controller's main
 * template, so the template decides how each row looks. setModelList replaces the rows, and each
 * bound row gets the AppointmentService at its position.
 */
package com.ralvevex.app2449.recycler.adapter.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.history.appointment.AppointmentService;
import com.ralvevex.app2449.recycler.holder.profile.MyBookingServiceViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyBookingServiceAdapter extends RecyclerView.Adapter<MyBookingServiceViewHolder> {

    private final MenuController mMenuController;
    private final List<AppointmentService> mModelList = new ArrayList<>();

    public MyBookingServiceAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public MyBookingServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The template is read for every new holder, so a template change affects only rows
        // created afterwards.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mMenuController.getMainTemplate().getMyAppointmentInfoServiceItemLayoutId(),
                        parent, false);
        // Unlike the other adapters here, this holder is built from the view alone, with no menu
        // controller.
        return new MyBookingServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyBookingServiceViewHolder holder, int position) {
        holder.bindModel(mModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return mModelList.size();
    }

    /**
     * Copies the items into the final list and redraws everything. An empty input shows no rows,
     * and a null input throws.
     */
    public void setModelList(List<AppointmentService> appointmentServices) {
        mModelList.clear();
        mModelList.addAll(appointmentServices);
        notifyDataSetChanged();
    }
}
