/*
 * Pairs the appointment list presenter, which issues decline and page requests, with the view that
 * receives their results. The view also acts as the swipe-refresh listener, and one showErrorToast
 * receives the failures of both requests.
 */
package com.ralvevex.app2449.fragment.history.myappointmentlist;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;

public interface MyAppointmentListContract {

    abstract class Presenter extends BasePresenter {

        abstract void requestDeclineBooking(String id);

        /**
         * With isPagination true, the presenter continues from its stored cursor; with false, it
         * starts again from the first page.
         */
        abstract void requestMyAppointmentsPaginationInfo(boolean isPagination);
    }

    interface View extends SwipeRefreshLayout.OnRefreshListener {

        void onAppointmentDeclined();

        void showErrorToast(@StringRes Integer code, String message);

        void onAppointmentPaginationInfoRequestSuccess(PaginationResponse<AppointmentModel> response, boolean isPagination);
    }
}
