/*
 * Declares what the own-profile screen and its presenter must offer each other. The presenter
 * loads the profile and supplies the screen title, and the view is called back with either the
 * loaded profile or an error.
 */
package com.ralvevex.app2449.fragment.profile.myprofile;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.account.AppProfile;

interface MyProfileContract {

    interface View extends OnDrawerOptionEnabled, OnProfileCategoryChangeListener {

        void onMyProfileReceived(AppProfile appProfile);
        /**
         * Receives the error's string resource id and message exactly as the request callback
         * reported them.
         */
        void onUserProfileError(@StringRes Integer resId, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestMyProfile();
        abstract String getTitle();
    }
}
