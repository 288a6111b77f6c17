/*
 * Concrete my-profile screen with a collapsing header that shows the user's photo, name, location
 * and background image. Its toolbar setup adds an app-bar listener that shrinks the photo away and
 * reveals the edit menu item once the bar collapses far enough, and reverses this on the way back.
 * When the presenter delivers the profile, it switches the flipper to content and fills the
 * header, then builds the tab strip and pages through the base class. Header buttons log out to
 * the home page or open profile editing.
 */
package com.ralvevex.app2449.fragment.profile.myprofile;

import android.support.design.widget.AppBarLayout;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.account.AppProfile;
import com.ralvevex.app2449.util.ToolbarInitializer;

import de.hdodenhof.circleimageview.CircleImageView;

import timber.log.Timber;

public class BlueberryMyProfileFragment extends BaseMyProfileFragment {

    @BindView(R.id.user_name)
    TextView mUserNameView;
    @BindView(R.id.user_location)
    TextView mUserLocation;
    @BindView(R.id.photo)
    CircleImageView mPhotoView;
    @BindView(R.id.photo_container)
    FrameLayout mPhotoContainer;
    @BindView(R.id.background_image)
    ImageView mBackgroundView;
    @BindView(R.id.user_data_layout)
    LinearLayout mUserDataLayout;

    /**
     * App-bar offsets run from 0 when fully expanded to negative pixel values as the bar
     * collapses; past -370 the photo is hidden.
     */
    private static final int PROFILE_ANIMATION_OFFSET = -370;

    /**
     * Tracks the current photo state so the animation runs only when the offset crosses the
     * threshold, not on every offset callback.
     */
    private boolean mIsPhotoHiden;

    public static BlueberryMyProfileFragment newInstance(int focusTab) {
        BlueberryMyProfileFragment fragment = new BlueberryMyProfileFragment();
        // focusTab should be a FocusTab value; it is stored in the arguments that getBundleData
        // reads.
        fragment.setArguments(putBundleData(focusTab));
        return fragment;
    }

    @Override
    public void initToolbar() {
        ToolbarInitializer.initCollapsingToolbar(mMenuController, mCollapsingToolbarLayout, mToolbar);
        initAppBarListener();
    }

    private void initAppBarListener() {
        AppBarLayout.OnOffsetChangedListener listener = (AppBarLayout appBar, int offset) -> {
            // Example: an offset of -400 with the photo shown hides it, and returning to -300
            // while it is hidden shows it again; -370 itself counts as shown.
            if (offset < PROFILE_ANIMATION_OFFSET && !mIsPhotoHiden) {
                animatePhotoContainer(0, true); // hide photo
            } else if (offset >= PROFILE_ANIMATION_OFFSET && mIsPhotoHiden) {
                animatePhotoContainer(1, false); // show photo
            }
        };
        mAppBarLayout.addOnOffsetChangedListener(listener);
    }

    /**
     * scale is 0 or 1, and the edit menu item is visible exactly while the photo is hidden.
     */
    private void animatePhotoContainer(int scale, boolean isHiden) {
        mPhotoContainer.animate()
                .scaleX(scale)
                .scaleY(scale)
                .start();

        // mMenuItem comes from onCreateOptionsMenu, so this needs the menu to exist before the bar
        // starts moving.
        mMenuItem.setVisible(isHiden);
        mIsPhotoHiden = isHiden;
    }

    @Override
    protected void setToolbarTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public void onMyProfileReceived(AppProfile profileData) {
        Timber.d("onMyProfileReceived");
        displayViewFlipperContentChild();
        mUserDataLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up));
        initBackgroundView(profileData);
        initUserAvatar(mPhotoView, profileData.imageName());
        mUserNameView.setText(profileData.fullName());
        mUserLocation.setText(getLocation(profileData));
        // Order is required: the tab adapter and pager adapter must exist before initAdapters
        // fills them, and initViewPager needs the filled pager adapter.
        initRecycler(profileData);
        createViewPagerAdapter();
        initAdapters();
        initViewPager();
    }
    
    public void initBackgroundView(AppProfile profileData) {
        // Passes the profile toolbar background drawable along with the image name and target
        // view.
        mMenuController.getImageDownloader().downloadArtyGeekImage(profileData.getBackgroundImage(),
                R.drawable.background_profile_toolbar, mBackgroundView);
    }

    @OnClick(R.id.logout_profile_button)
    public void onLogoutClicked() {
        Timber.d("onLogoutClicked");
        // Ends the session, then returns to the home page rather than to sign-in as a profile
        // error does.
        mMenuController.getNavigationController().goLogOut();
        mMenuController.getNavigationController().goHomePage();
    }

    @OnClick(R.id.edit_profile_button)
    public void onEditProfileClicked() {
        Timber.d("onEditProfileClicked");
        mMenuController.getNavigationController().goEditProfile();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_profile_blueberry;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_fragment_profile_blueberry;
    }
}
