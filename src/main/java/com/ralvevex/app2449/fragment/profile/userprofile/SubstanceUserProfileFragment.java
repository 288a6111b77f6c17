/*
 * User-profile screen in the substance style, with a custom toolbar view that takes the title and
 * a title layout that shows name and avatar. On success it stores the profile first, so the
 * send-message button can act on it, then shows the content and fills the header. Unlike the
 * own-profile substance screen, it shows no location and builds no recycler or pager.
 */
package com.ralvevex.app2449.fragment.profile.userprofile;

import android.os.Bundle;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.account.UserProfile;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.view.substance.SubstanceTitleLayout;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

import timber.log.Timber;

public class SubstanceUserProfileFragment extends BaseUserProfileFragment {

    @BindView(R.id.substance_toolbar)
    SubstanceToolbarLayout mSubstanceToolbar;

    @BindView(R.id.substance_title_layout)
    SubstanceTitleLayout mSubstanceTitleLayout;

    public static SubstanceUserProfileFragment newInstance(int userId) {
        SubstanceUserProfileFragment fragment = new SubstanceUserProfileFragment();
        Bundle args = BaseUserProfileFragment.putBundleData(userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initToolbar() {
        ToolbarInitializer.initSubstanceToolbar(mMenuController, mSubstanceToolbar, mToolbar);
    }

    @Override
    protected void setToolbarTitle(String title) {
        // The title goes to the substance toolbar view; mToolbar is only handed to the
        // initializer.
        mSubstanceToolbar.setTitle(title);
    }

    @Override
    public void onUserProfileReceived(UserProfile userProfile) {
        Timber.d("onUserProfileReceived");
        getUserModel(userProfile);
        displayViewFlipperContentChild();
        mSubstanceTitleLayout.setTitle(userProfile.fullName());
        initUserAvatar(mSubstanceTitleLayout.getImageView(), userProfile.imageName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile_substance;
    }
}
