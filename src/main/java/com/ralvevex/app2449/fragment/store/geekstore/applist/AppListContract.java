/*
 * Defines one page of the store grid: its presenter installs an app, and the view is told of
 * success or failure together with the DownloadableIconView started for that app.
 */
package com.ralvevex.app2449.fragment.store.geekstore.applist;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.view.DownloadableIconView;

public interface AppListContract {

    interface View {

        void onInstallAppSuccess(DownloadableIconView iconView);

        void onInstallAppFail(@StringRes Integer errorResId, String errorMessage, DownloadableIconView iconView);
    }

    abstract class Presenter extends BasePresenter {

        abstract void installApp(App app, DownloadableIconView iconView);

    }

}
