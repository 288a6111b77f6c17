/*
 * Fetches a user's profile by id through the controller's request manager and routes the result to
 * the view. A successful but null response triggers no view callback at all. Errors pass the
 * resource id and message on unchanged. The request's subscription is handed to addSubscription
 * from the base presenter.
 */
package com.ralvevex.app2449.fragment.profile.userprofile;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.account.UserProfile;

import timber.log.Timber;

class UserProfilePresenter extends UserProfileContract.Presenter {

    private final UserProfileContract.View mView;
    private final RequestManager mRequestManager;

    /**
     * Only the request manager is taken from the controller; unlike the own-profile presenter, no
     * controller reference is kept.
     */
    UserProfilePresenter(UserProfileContract.View view, MenuController controller) {
        mView = view;
        mRequestManager = controller.getRequestManager();
    }

    @Override
    public void requestUserProfile(int userId) {
        Timber.d("requestUserProfile");
        addSubscription(mRequestManager.getUserProfile(userId, new ResponseSubscriber<UserProfile>() {
            @Override
            public void onSuccess(UserProfile response) {
                Timber.d("requestUserProfile, onSuccess" + response);
                // With a null body, neither view callback runs, so the view stays as it was before
                // the request.
                if (response != null)
                    mView.onUserProfileReceived(response);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer resId, String message) {
                Timber.e("requestUserProfile, onError");
                mView.onUserProfileError(resId, message);
            }
        }));
    }
}
