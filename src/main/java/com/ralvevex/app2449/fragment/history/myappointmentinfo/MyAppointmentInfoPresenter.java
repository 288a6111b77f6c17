/*
 * Turns the fragment's requests into network calls through the RequestManager taken from the
 * MenuController, and routes each result back to the view. A loaded appointment goes to
 * onAppointmentReceived, a successful decline goes to onAppointmentDeclined, and any error from
 * either call goes to showErrorToast. Each call's subscription is registered with addSubscription
 * from BasePresenter.
 */
package com.ralvevex.app2449.fragment.history.myappointmentinfo;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;

import okhttp3.ResponseBody;

import timber.log.Timber;

class MyAppointmentInfoPresenter extends MyAppointmentInfoContract.Presenter {

    private final MyAppointmentInfoContract.View mView;
    private final RequestManager mRequestManager;

    MyAppointmentInfoPresenter(MyAppointmentInfoContract.View view, MenuController controller) {
        mView = view;
        // The RequestManager is fetched once here and reused for every request.
        mRequestManager = controller.getRequestManager();
    }

    @Override
    public void requestDeclineBooking(String referenceNumber) {
        Timber.d("requestDeclineBooking " + referenceNumber);
        // The subscription is handed to addSubscription, so BasePresenter owns its lifetime.
        addSubscription(mRequestManager.declineBooking(referenceNumber, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Timber.d("declineBooking, onSuccess");
                // The response body is not read; success alone triggers the declined callback.
                mView.onAppointmentDeclined();
            }
            @Override
            public void onError(RetrofitException e, Integer resId, String message) {
                Timber.e("declineBooking, onError");
                mView.showErrorToast(resId, message);
            }
        }));
    }

    @Override
    void requestAppointmentInfo(int id) {
        Timber.d("requestAppointmentInfo" + id);
        addSubscription(mRequestManager.getMyAppointmentInfo(id, new ResponseSubscriber<AppointmentModel>() {
            @Override
            public void onSuccess(AppointmentModel appointment) {
                Timber.d("requestAppointmentInfo, onSuccess");
                mView.onAppointmentReceived(appointment);
            }
            @Override
            public void onError(RetrofitException e, Integer resId, String message) {
                Timber.e("requestAppointmentInfo, onError");
                // Both request types share this error path, so a failed decline also switches the
                // view's flipper to its content child.
                mView.showErrorToast(resId, message);
            }
        }));
    }

}
