/*
 * Shows the own profile in the substance style, with a custom toolbar view for the title and a
 * title layout for name, location and avatar. When the profile arrives, it switches to the
 * content, fills the header, then builds the recycler, the view pager adapter, the adapters and
 * the pager in that order. The logout menu item logs out and then navigates to the home page.
 * Other menu items fall through to the superclass.
 */
package com.ralvevex.app2449.fragment.profile.myprofile;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.account.AppProfile;
import com.ralvevex.app2449.util.ToolbarInitializer;
import com.ralvevex.app2449.view.substance.SubstanceTitleLayout;
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout;

import timber.log.Timber;

public class SubstanceMyProfileFragment extends BaseMyProfileFragment {

    @BindView(R.id.substance_toolbar)
    SubstanceToolbarLayout mSubstanceToolbar;

    @BindView(R.id.substance_title_layout)
    SubstanceTitleLayout mSubstanceTitleLayout;

    /**
     * Stores userId in the fragment arguments through the base helper, because Android keeps
     * arguments when it re-creates the fragment.
     */
    public static SubstanceMyProfileFragment newInstance(int userId) {
        SubstanceMyProfileFragment fragment = new SubstanceMyProfileFragment();
        Bundle args = BaseMyProfileFragment.putBundleData(userId);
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
    public void onMyProfileReceived(AppProfile appProfile) {
        Timber.d("onMyProfileReceived");
        displayViewFlipperContentChild();
        mSubstanceTitleLayout.setTitle(appProfile.fullName());
        mSubstanceTitleLayout.setLocation(getLocation(appProfile));
        initUserAvatar(mSubstanceTitleLayout.getImageView(), appProfile.imageName());

        // These run on every profile callback, so each successful load builds the recycler and
        // pager setup again.
        initRecycler(appProfile);
        createViewPagerAdapter();
        initAdapters();
        initViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int menuItemId = item.getItemId();
        // Only logout is handled here; returning true marks the item as consumed under Android's
        // menu contract.
        if (menuItemId == R.id.menu_item_logout) {
            handleOptionItemLogoutClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void handleOptionItemLogoutClicked() {
        // Both steps go through the same navigation controller, and the logout call runs before
        // the home-page navigation.
        mMenuController.getNavigationController().goLogOut();
        mMenuController.getNavigationController().goHomePage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_profile_substance;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_fragment_profile_substance;
    }
}
