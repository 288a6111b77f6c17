/*
 * Shared base for screens that show another user's profile by id. The id travels in the fragment
 * arguments under USER_ID_EXTRA and is read back in getBundleData. It is then passed to the
 * presenter, both for the first request and for the retry after an error. Subclasses store the
 * received profile through getUserModel. The send-message button then opens the profile's existing
 * conversation if there is one, or else starts a new chat room with a user built from the profile.
 */
package com.ralvevex.app2449.fragment.profile.userprofile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.profile.BaseProfileFragment;
import com.ralvevex.app2449.model.account.User;
import com.ralvevex.app2449.model.account.UserProfile;
import com.ralvevex.app2449.util.ShowErrorSnackbarHelper;

import timber.log.Timber;

public abstract class BaseUserProfileFragment extends BaseProfileFragment implements UserProfileContract.View {

    public static final String TAG = BaseUserProfileFragment.class.getSimpleName();
    protected static final String USER_ID_EXTRA = "USER_ID_EXTRA";

    @BindView(R.id.send_message_button)
    Button mSendMessageButton;

    @BindString(R.string.USER_ACCOUNT)
    String mDefaultTitle;

    protected UserProfileContract.Presenter mPresenter;
    protected int mUserId;
    protected UserProfile mUserProfile;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        mMenuController.getMainTemplate().initButton(mSendMessageButton, mMenuController);
    }

    @NonNull
    protected static Bundle putBundleData(int userId) {
        Bundle args = new Bundle();
        args.putInt(USER_ID_EXTRA, userId);
        return args;
    }

    @Override
    protected void getBundleData() {
        // Requires arguments set by putBundleData; if the key is absent, Bundle.getInt returns 0.
        mUserId = getArguments().getInt(USER_ID_EXTRA);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UserProfilePresenter(this, mMenuController);
    }

    @Override
    protected void requestProfileData() {
        mPresenter.requestUserProfile(mUserId);
    }

    @Override
    protected void getTitle() {
        // The title is always the fixed USER_ACCOUNT string, never the user's name.
        mTitle = mDefaultTitle;
    }

    /**
     * Subclasses call this from their success callback; the send-message handler reads the profile
     * stored here.
     */
    protected void getUserModel(UserProfile userProfile) {
        mUserProfile = userProfile;
    }

    @OnClick(R.id.send_message_button)
    public void onSendMessageClicked() {
        Timber.d("onSendMessageClicked");
        // Does nothing until mUserProfile is set by a successful load.
        if (mUserProfile == null) {
            return;
        }
        // An existing conversation is reused; otherwise a new chat room is opened from a User
        // converted from the profile.
        if (mUserProfile.hasConversation()) {
            mMenuController.getNavigationController().goExistedChatRoom(mUserProfile.conversation());
        } else {
            mMenuController.getNavigationController().goInitialChatRoom(User.fromUserProfile(mUserProfile));
        }
    }

    @Override
    public void onUserProfileError(@StringRes Integer errorResId, String errorMessage) {
        Timber.e("onUserProfileError");
        // The content child is shown before the snackbar is attached to mContentContainer.
        displayViewFlipperContentChild();
        View container = mContentContainer;
        // The retry action requests the same mUserId again; each retry goes through the presenter
        // and adds another subscription.
        ShowErrorSnackbarHelper.showSnackbar(container, errorResId, errorMessage,
                view -> mPresenter.requestUserProfile(mUserId));
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isDrawerEnabled() {
        // The navigation drawer stays enabled on every user-profile screen.
        return true;
    }
}
