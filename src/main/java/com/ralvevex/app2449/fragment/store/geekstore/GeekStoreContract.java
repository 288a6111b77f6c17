/*
 * Defines the two sides of the store screen: the view receives the fetched app list, uninstall
 * confirmations and error toasts, while the presenter starts the fetch and uninstall requests
 * whose results it reports back.
 */
package com.ralvevex.app2449.fragment.store.geekstore;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.store.App;

import java.util.List;

public interface GeekStoreContract {

    interface View {

        void showErrorToast(@StringRes Integer errorResId, String errorMessage);

        void onGetAppsSuccess(List<App> apps);

        void onUnInstallSuccess(App app);
    }

    abstract class Presenter extends BasePresenter {

        abstract void getApps(double lat, double lon, int radius);

        abstract void unInstallApp(App app);

    }

}
