/*
 * Sends an install request for the device and app, and on its outcome marks the App installed or
 * not before telling the view, so the flag is already set when the view refreshes the grid.
 */
package com.ralvevex.app2449.fragment.store.geekstore.applist;

import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.view.DownloadableIconView;

import okhttp3.ResponseBody;

class AppListPresenter extends AppListContract.Presenter {

    private final AppListContract.View mView;
    private final RequestManager mRequestManager;
    private String mDeviceId;

    AppListPresenter(AppListContract.View view, RequestManager requestManager, String deviceId) {
        mView = view;
        mRequestManager = requestManager;
        mDeviceId = deviceId;
    }

    @Override
    void installApp(App appToInstall, DownloadableIconView downloadableIconView) {
        addSubscription(mRequestManager.installApp(mDeviceId, appToInstall.id(), false, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                // GeekStoreFragment requests an uninstall only for apps with this flag set.
                appToInstall.setIsInstalled(true);
                mView.onInstallAppSuccess(downloadableIconView);
            }

            @Override
            public void onError(RetrofitException error, Integer errorResId, String userMessage) {
                // A failed request resets the flag to false, so on this path an app is not left
                // marked installed after an error.
                appToInstall.setIsInstalled(false);
                mView.onInstallAppFail(errorResId, userMessage, downloadableIconView);
            }
        }));
    }

}
