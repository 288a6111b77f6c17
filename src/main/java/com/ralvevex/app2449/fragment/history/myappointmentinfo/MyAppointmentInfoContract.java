/*
 * Defines both sides of the screen: the callbacks the presenter makes on the view with results or
 * errors, and the requests the fragment makes of the presenter.
 */
package com.ralvevex.app2449.fragment.history.myappointmentinfo;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;

interface MyAppointmentInfoContract {

    interface View extends OnDrawerOptionEnabled {
        void showErrorToast(@StringRes Integer resId, String message);
        void onAppointmentReceived(AppointmentModel products);
        void onAppointmentDeclined();
    }

    /**
     * An abstract class rather than an interface, so implementations inherit BasePresenter,
     * including the addSubscription used for each request.
     */
    abstract class Presenter extends BasePresenter {
        abstract void requestAppointmentInfo(int id);
        abstract void requestDeclineBooking(String referenceNumber);
    }

}
