/*
 * Defines both sides of the nearby-apps screen. The View lists the display actions the presenter
 * can trigger: toasts, the retry snackbar, back navigation, list updates, scrolling and card
 * refresh. The abstract Presenter, built on BasePresenter, lists the calls the view makes on
 * startup, on permission results, on card selection and on install clicks.
 */
package com.ralvevex.app2449.fragment.store.nearby;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.model.store.App;

import java.util.List;

/**
 * Contract class that provides interface between MVP View and Presenter
 */
public interface NearbyAppsContract {

    interface View {

        void showPermissionToast();

        void showLoadLocationSnackBar();

        void showNoNetworkToast();

        void goBack();

        void showRootView();

        void updateAppsList(List<App> locations);

        void moveRecyclerToPosition(int position);

        void updateCurrentCard();

    }

    abstract class Presenter extends BasePresenter {

        abstract void attemptRequestLocation(Fragment fragment);

        /**
         * Takes only the request code and the grant results, because the fragment drops the
         * permissions array before it forwards the call.
         */
        abstract void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults);

        abstract ImageDownloader getImageDownloader();

        abstract void loadLocations();

        abstract void updateSelectedApp(App app);

        abstract void onInstallClick(App bean);

    }

}
