/*
 * User-profile screen in the blueberry style, with a collapsing toolbar, a background image, a
 * circular avatar and the user name. On success it shows the content and stores the profile so the
 * send-message button can use it. It then fills the header from the profile's image name and full
 * name.
 */
package com.ralvevex.app2449.fragment.profile.userprofile;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.account.UserProfile;
import com.ralvevex.app2449.util.ToolbarInitializer;

import de.hdodenhof.circleimageview.CircleImageView;

import timber.log.Timber;

public class BlueberryUserProfileFragment extends BaseUserProfileFragment {

    @BindView(R.id.background_image)
    ImageView mBackgroundView;

    @BindView(R.id.user_data_layout)
    LinearLayout mUserDataLayout;

    @BindView(R.id.photo)
    CircleImageView mPhotoView;

    @BindView(R.id.user_name)
    TextView mUserNameView;

    public static BlueberryUserProfileFragment newInstance(int userId) {
        BlueberryUserProfileFragment fragment = new BlueberryUserProfileFragment();
        Bundle args = BaseUserProfileFragment.putBundleData(userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initToolbar() {
        // The collapsing layout and mToolbar fields used here are declared in a superclass, not in
        // this class.
        ToolbarInitializer.initCollapsingToolbar(mMenuController, mCollapsingToolbarLayout, mToolbar);
    }

    @Override
    protected void setToolbarTitle(String title) {
        // Unlike the substance screens, the title is set on the plain toolbar.
        mToolbar.setTitle(title);
    }

    @Override
    public void onUserProfileReceived(UserProfile userProfile) {
        Timber.d("onUserProfileReceived");
        displayViewFlipperContentChild();
        getUserModel(userProfile);
        // The background is a fixed drawable, the same for every user.
        mBackgroundView.setBackgroundResource(R.drawable.background_profile_toolbar);
        initUserAvatar(mPhotoView, userProfile.imageName());
        mUserNameView.setText(userProfile.fullName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile_blueberry;
    }
}
