/*
 * Contract between the other-user profile screen and its presenter. The presenter takes a user id,
 * and the view is called back with the profile or with an error resource and message; the view
 * also reports whether the drawer is enabled.
 */
package com.ralvevex.app2449.fragment.profile.userprofile;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.account.UserProfile;

interface UserProfileContract {

    interface View extends OnDrawerOptionEnabled {

        void onUserProfileReceived(UserProfile userProfile);
        void onUserProfileError(@StringRes Integer resId, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestUserProfile(int userId);
    }
}
