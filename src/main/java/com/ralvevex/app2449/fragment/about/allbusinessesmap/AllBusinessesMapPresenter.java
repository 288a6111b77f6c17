/*
 * Fetches all business locations through the activity's request manager and reports the outcome
 * back to the map view. The request's subscription is handed to the base presenter through
 * addSubscription. Success passes the list through unchanged, and failure passes on only the error
 * code and message, dropping the exception.
 */
package com.ralvevex.app2449.fragment.about.allbusinessesmap;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.about.AppDetailsOnMapModel;

import java.util.List;

import timber.log.Timber;

class AllBusinessesMapPresenter extends AllBusinessesMapContract.Presenter {

    private final AllBusinessesMapContract.View mView;
    private final RequestManager mRequestManager;

    AllBusinessesMapPresenter(AllBusinessesMapContract.View view, MenuController menuController) {
        mView = view;
        // The request manager is taken once from the menu controller at construction, so the
        // controller must be able to supply it by then.
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestGetAllBusinessesLocation() {
        addSubscription(mRequestManager.getAllBusinessesLocation(new ResponseSubscriber<List<AppDetailsOnMapModel>>() {
            @Override
            public void onSuccess(List<AppDetailsOnMapModel> result) {
                Timber.d("requestGetAllBusinessesLocation, onSuccess");
                mView.onRequestAllBusinessesLocationSuccess(result);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorCode, String errorMessage) {
                Timber.e("requestGetAllBusinessesLocation, onError");

                mView.onRequestAllBusinessesLocationError(errorCode, errorMessage);
            }
        }));
    }
}
