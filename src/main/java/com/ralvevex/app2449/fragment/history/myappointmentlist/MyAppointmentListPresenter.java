/*
 * Runs the network requests for the appointment list screen and reports their results to the view.
 * Each request goes through the MenuController's RequestManager with a ResponseSubscriber, and
 * addSubscription from BasePresenter registers it. Page requests keep a cursor, mLastId, between
 * calls: a refresh clears it, and each non-empty page moves it to the booking id of that page's
 * last item. Errors from both requests go to the same showErrorToast.
 */
package com.ralvevex.app2449.fragment.history.myappointmentlist;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;
import com.ralvevex.app2449.util.Utils;

import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class MyAppointmentListPresenter extends MyAppointmentListContract.Presenter {

    private final RequestManager mRequestManager;
    private final MyAppointmentListContract.View mView;
    // Booking id of the last loaded appointment, used as the pagination cursor
    private Integer mLastId;

    MyAppointmentListPresenter(MyAppointmentListContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestDeclineBooking(String id) {
        Timber.d("requestDeclineBooking");
        addSubscription(mRequestManager.declineBooking(id, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("declineBooking, onSuccess");
                // The response body is not read; the view acts on the appointment it stored before
                // the request.
                mView.onAppointmentDeclined();
            }

            @Override
            public void onError(RetrofitException cause, Integer code, String message) {
                Timber.e("declineBooking, onError");
                mView.showErrorToast(code, message);
            }
        }));
    }

    @Override
    void requestMyAppointmentsPaginationInfo(final boolean isPagination) {
        Timber.d("requestMyAppointmentsPaginationInfo");
        // Example: after pages ending at ids 40 and 20, a pagination call sends 20, while a
        // refresh sends null and loads the first page again.
        mLastId = (isPagination ? mLastId : null);
        addSubscription(mRequestManager.getMyAppointmentPaginationInfo(mLastId, new ResponseSubscriber<PaginationResponse<AppointmentModel>>() {
            @Override
            public void onSuccess(PaginationResponse<AppointmentModel> response) {
                Timber.d("requestMyAppointmentsPaginationInfo, onSuccess");
                List<AppointmentModel> list = response.getData();
                // An empty page leaves the cursor unchanged, so the next pagination request sends
                // the same cursor again.
                if (!Utils.isEmpty(list)) {
                    mLastId = list.get(list.size() - 1).getBookingInfoId();
                }
                // The flag is passed back unchanged so the view knows whether to replace its list
                // or extend it.
                mView.onAppointmentPaginationInfoRequestSuccess(response, isPagination);
            }

            @Override
            public void onError(RetrofitException cause, @StringRes Integer code, String message) {
                Timber.e("requestMyAppointmentsPaginationInfo, onError");
                mView.showErrorToast(code, message);
            }
        }));
    }
}
