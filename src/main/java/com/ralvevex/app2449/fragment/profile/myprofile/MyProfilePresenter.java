/*
 * Loads the own profile through the controller's request manager and passes the outcome to the
 * view. Success hands over the profile, and failure hands over the error's resource id and
 * message. The request's subscription is passed to addSubscription from the base presenter. The
 * screen title comes from the stored menu configuration rather than from the loaded profile.
 */
package com.ralvevex.app2449.fragment.profile.myprofile;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.account.AppProfile;

import timber.log.Timber;

class MyProfilePresenter extends MyProfileContract.Presenter {

    private final MyProfileContract.View mView;
    private final MenuController mMenuController;
    private final RequestManager mRequestManager;

    MyProfilePresenter(MyProfileContract.View view, MenuController controller) {
        mView = view;
        mMenuController = controller;
        // The request manager is read once at construction, so later calls go to that same
        // manager.
        mRequestManager = controller.getRequestManager();
    }

    @Override
    void requestMyProfile() {
        Timber.d("requestMyProfile");
        addSubscription(mRequestManager.getAppProfile(new ResponseSubscriber<AppProfile>() {
            @Override
            public void onSuccess(AppProfile response) {
                Timber.d("requestMyProfile, onSuccess");
                // The response is forwarded without a null check.
                mView.onMyProfileReceived(response);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer resId, String message) {
                Timber.e("requestMyProfile, onError");
                mView.onUserProfileError(resId, message);
            }
        }));
    }

    @Override
    String getTitle() {
       // Looks up the title of navigation item 2 in the stored menu configuration; the title does
       // not depend on the profile.
       return mMenuController.menuConfigStorage().findNavigationItemTitle(2);
    }
}
