/*
 * Base row for the user's appointment list. Subclasses override initContent to fill the date and
 * status views, calling super first so that the appointment, position and booking id are stored.
 * bind is the single entry point and only delegates to initContent. A tap on the row opens the
 * appointment's info by booking id. The holder also acts as the click listener that subclasses
 * pass to the decline button setup, and that click posts a DeclineAppointmentEvent with the row's
 * appointment and position on the default EventBus.
 */
package com.ralvevex.app2449.recycler.holder.history.appointment;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.eventbus.booking.DeclineAppointmentEvent;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMyAppointmentListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
    @BindView(R.id.booking_id_tv)
    TextView mBookingIdTv;
    @BindView(R.id.booking_date_tv)
    TextView mDateView;
    @BindView(R.id.appointment_status)
    TextView mAppointmentButton;

    private AppointmentModel mAppointment;
    private final Calendar mCurrentTime;
    private final MenuController mMenuController;

    private int mPosition;

    public BaseMyAppointmentListViewHolder(View root, Calendar currentTime, MenuController menuController) {
        super(root);
        ButterKnife.bind(this, root);
        mCurrentTime = currentTime;
        mMenuController = menuController;
    }

    public void bind(AppointmentModel appointment, int position) {
        initContent(appointment, position);
    }

    @CallSuper
    protected void initContent(AppointmentModel appointment, int position){
        mAppointment = appointment;
        mPosition = position;
        mBookingIdTv.setText(String.valueOf(appointment.getBookingInfoId()));
    }

    // Decline button click
    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new DeclineAppointmentEvent(mAppointment, mPosition));
    }

    @OnClick(R.id.root)
    void onItemClicked() {
        // Uses the appointment from the latest bind, so a tap before any bind would fail on a null
        // mAppointment.
        mMenuController.getNavigationController().goAppointmentInfo(mAppointment.getBookingInfoId());
    }
}
