/*
 * Turns fragment requests into RequestManager calls tagged with the device id and sends each
 * outcome back to the view: success goes to the matching callback, any error to showErrorToast.
 * Each returned subscription is handed to addSubscription from BasePresenter.
 */
package com.ralvevex.app2449.fragment.store.geekstore;

import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.store.App;

import java.util.List;

import okhttp3.ResponseBody;

class GeekStorePresenter extends GeekStoreContract.Presenter {

    private final GeekStoreContract.View mView;
    private final RequestManager mRequestManager;
    private final String mDeviceId;

    GeekStorePresenter(GeekStoreContract.View view, RequestManager requestManager, String deviceId) {
        mView = view;
        mRequestManager = requestManager;
        mDeviceId = deviceId;
    }

    @Override
    void getApps(double lat, double lon, int radius) {
        // lat, lon and radius are passed on unchanged, and the response list reaches the view as
        // received; filtering happens in the fragment.
        addSubscription(mRequestManager.getNearbyApps(mDeviceId, lat, lon, radius, new ResponseSubscriber<List<App>>() {
            @Override
            public void onSuccess(List<App> response) {
                mView.onGetAppsSuccess(response);
            }

            @Override
            public void onError(RetrofitException error, Integer errorResId, String userMessage) {
                mView.showErrorToast(errorResId, userMessage);
            }
        }));
    }

    @Override
    void unInstallApp(App app) {
        addSubscription(mRequestManager.unInstallApp(mDeviceId, app.id(), new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                // The same App instance is passed back so the fragment can find it in its list
                // with indexOf.
                mView.onUnInstallSuccess(app);
            }

            @Override
            public void onError(RetrofitException error, Integer errorResId, String userMessage) {
                mView.showErrorToast(errorResId, userMessage);
            }
        }));
    }

}
