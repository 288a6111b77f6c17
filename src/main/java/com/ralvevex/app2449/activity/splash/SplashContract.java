/*
 * Declares the two sides of the splash screen's presenter-view split: the presenter takes
 * lifecycle, permission results and config requests from the activity, and the view exposes the UI
 * actions the presenter triggers.
 */
package com.ralvevex.app2449.activity.splash;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.model.settings.menu.MenuConfig;

interface SplashContract {

    interface Presenter {
        void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults);
        void attemptRequestAppConfig(Activity activity, int appId);
        void onDestroy();
    }

    /**
     * Extending the refresh listener lets the view itself be registered for pull-to-refresh.
     */
    interface View extends BaseContract, SwipeRefreshLayout.OnRefreshListener {
        void cancelRefreshing();
        void showProgress(int color);
        void showToast(String error);
        void showErrorToast(@StringRes Integer errorRes, String errorMsg);
        void startMenuActivity();
        void closeView();
        void setDefaultFont(String font);
        void updateColors(MenuConfig menuConfig);
        void startUserLocationService();
    }
}
