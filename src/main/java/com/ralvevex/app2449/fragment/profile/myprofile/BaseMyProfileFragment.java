/*
 * Profile screen for the signed-in user, built on BaseProfileFragment. The presenter is created in
 * the setup sequence and asked for the profile. When a subclass receives the profile, it builds a
 * horizontal tab strip and a pager, adding a page for each section the settings allow, and opens
 * the tab named in the arguments. While its view exists the fragment listens on the EventBus:
 * feed, purchase and wish deletions update tab counters, and a retry event asks for the profile
 * again. A profile error logs the user out and goes to sign-in, and the edit menu item opens
 * profile editing.
 */
package com.ralvevex.app2449.fragment.profile.myprofile;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindString;
import butterknife.BindView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.adapter.DefaultViewPagerAdapter;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.history.myloyalty.MyLoyaltyFragment;
import com.ralvevex.app2449.fragment.history.mynotification.MyNotificationFragment;
import com.ralvevex.app2449.fragment.profile.BaseProfileFragment;
import com.ralvevex.app2449.model.account.AccountAddress;
import com.ralvevex.app2449.model.account.AppProfile;
import com.ralvevex.app2449.model.eventbus.ErrorDeletingEvent;
import com.ralvevex.app2449.model.eventbus.TryAgainEvent;
import com.ralvevex.app2449.model.eventbus.feed.FeedDeletedEvent;
import com.ralvevex.app2449.model.eventbus.shop.PurchaseDeletedEvent;
import com.ralvevex.app2449.model.eventbus.shop.WishDeletedEvent;
import com.ralvevex.app2449.model.settings.AppSettings;
import com.ralvevex.app2449.recycler.adapter.profile.ProfileTabAdapter;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.view.NonSwipeableViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Signed-in user's profile: up to six tabs are built from app settings once the profile loads.
 */
public abstract class BaseMyProfileFragment extends BaseProfileFragment implements MyProfileContract.View {

    public static final String TAG = "BaseMyProfileFragment";
    /**
     * Argument key for the requested tab, a FocusTab value; it holds the tab's section index, not
     * its page position.
     */
    protected static final String FOCUS_TAB_EXTRA = "FOCUS_TAB_EXTRA";
    /**
     * Number of sections initAdapters walks through; each index from 0 to 5 has its own case, and
     * any other index throws.
     */
    protected static final int MAX_TABS_AMOUNT = 6;
    /**
     * Page shown when the requested tab does not match a shown page, and the starting value of
     * mFocusPosition.
     */
    protected static final int FOCUSED_TAB_BY_DEFAULT = 0;

    /**
     * Delay in milliseconds before the pager animation starts, so the tab strip begins sliding
     * first.
     */
    protected static final int START_OFFSET = 100;
    protected static final int TAB_ANIMATION_DURATION_MILLIS = 400;
    protected static final int VIEW_PAGER_ANIMATION_DURATION_MILLIS = 300;

    @BindView(R.id.viewpager)
    NonSwipeableViewPager mViewPager;

    @BindView(R.id.tab_recycler)
    RecyclerView mTabRecycler;

    @BindString(R.string.MY_ACCOUNT)
    String mDefaultTitle;

    private MyProfileContract.Presenter mPresenter;
    private ProfileTabAdapter mRecyclerAdapter;
    private DefaultViewPagerAdapter mViewPagerAdapter;
    /**
     * Requested section index read from the arguments; addDataToAdapters compares it against
     * section indices.
     */
    private int mFocusTab;
    /**
     * Page position of the requested section, which can be lower than mFocusTab when earlier
     * sections are hidden.
     */
    private int mFocusPosition = FOCUSED_TAB_BY_DEFAULT;
    /**
     * Edit item from the inflated options menu; it stays null until onCreateOptionsMenu runs.
     */
    protected MenuItem mMenuItem;

    /**
     * Stores the requested tab; it is mapped to a page position later, in addDataToAdapters.
     */
    protected static @NonNull
    Bundle putBundleData(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt(FOCUS_TAB_EXTRA, tab);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's options menu, and so mMenuItem, would never be created.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("onViewCreated");

        // Registered after the base setup has run, so the presenter exists before a TryAgainEvent
        // can reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("onCreateOptionsMenu");

        // getMenuId comes from the subclass; the menu it names is expected to hold menu_item_edit,
        // otherwise findItem returns null.
        inflater.inflate(getMenuId(), menu);
        mMenuItem = menu.findItem(R.id.menu_item_edit);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void getBundleData() {
        // Requires arguments to have been set, as the subclasses' newInstance methods do; a
        // missing key reads as 0, which is FocusTab.FEEDS.
        mFocusTab = getArguments().getInt(FOCUS_TAB_EXTRA);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyProfilePresenter(this, mMenuController);
    }

    @Override
    protected void requestProfileData() {
        mPresenter.requestMyProfile();
    }

    @Override
    protected void getTitle() {
        mTitle = mPresenter.getTitle();
        // A title that Utils.isEmpty rejects falls back to the MY_ACCOUNT string bound at view
        // creation.
        mTitle = Utils.isEmpty(mTitle) ? mDefaultTitle : mTitle;
    }

    @MenuRes
    public abstract int getMenuId();

    protected String getLocation(AppProfile profileData) {
        AccountAddress address = profileData.address();
        String location;
        // Uses the account address text when an address exists and its text passes Utils.isEmpty,
        // else the NO_LOCATION string.
        if (address != null && !Utils.isEmpty(address.address())) {
            location = address.address();
        } else {
            location = getString(R.string.NO_LOCATION);
        }
        return location;
    }

    protected void initRecycler(AppProfile profileData) {
        // Must run before initAdapters, which adds each shown section to this adapter.
        mRecyclerAdapter = new ProfileTabAdapter(mMenuController, profileData, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mTabRecycler.setLayoutManager(layoutManager);
        mTabRecycler.setAdapter(mRecyclerAdapter);
    }

    protected void createViewPagerAdapter() {
        // Recreated on each profile delivery, so a repeated request starts from an empty page
        // list; it uses the child fragment manager because the pages are nested in this fragment.
        mViewPagerAdapter = new DefaultViewPagerAdapter(getChildFragmentManager());
    }

    protected void initAdapters() {
        // Sections 1 and 2 depend on the shop and booking settings; the other four are always
        // added, so four to six pages result.
        AppSettings appSettings = mMenuController.appConfigStorage().appSettings();
        for (int index = 0; index < MAX_TABS_AMOUNT; index++) {
            switch (index) {
                case 0:
                    addDataToAdapters(index, mMenuController.getMainTemplate().createMyFeedListFragment());
                    break;
                case 1:
                    if (appSettings.isShopAvailable())
                        addDataToAdapters(index, mMenuController.getMainTemplate().createMyPurchaseListFragment());
                    break;
                case 2:
                    if (appSettings.isBookingAvailable())
                        addDataToAdapters(index, mMenuController.getMainTemplate().createMyAppointmentListFragment());
                    break;

                case 3:
                    addDataToAdapters(index, mMenuController.getMainTemplate().createMyWishListFragment());
                    break;
                case 4:
                    addDataToAdapters(index, MyLoyaltyFragment.newInstance());
                    break;
                case 5:
                    addDataToAdapters(index, MyNotificationFragment.newInstance());
                    break;

                default:
                    // Unreachable while the loop bound is MAX_TABS_AMOUNT; raising the bound
                    // without adding a case throws here.
                    throw new IllegalStateException("Page is not support");
            }
        }
    }

    /**
     * Keeps the tab strip and pager in step: the section index goes to the tab adapter, and the
     * page is appended to the pager.
     */
    private void addDataToAdapters(int position, Fragment fragment) {
        mRecyclerAdapter.addCategory(position);
        // The pager count before adding is this page's position. Example: with shop off, booking
        // on and requested tab 2, section 0 adds page 0, section 1 is skipped, and section 2 sets
        // mFocusPosition to 1 and becomes page 1.
        if (position == mFocusTab) mFocusPosition = mViewPagerAdapter.getCount();
        mViewPagerAdapter.addFragment(fragment);
    }

    protected void initViewPager() {
        mViewPager.setAdapter(mViewPagerAdapter);
        // Starts the entrance animations as the pages are attached.
        animateViewPagerAndRecycler();
        // A requested tab that is not shown opens tab 0.
        int focusTab = mFocusPosition < mViewPagerAdapter.getCount() ? mFocusPosition : FOCUSED_TAB_BY_DEFAULT;
        mViewPager.setCurrentItem(focusTab, true);
    }

    private void animateViewPagerAndRecycler() {
        // The tab strip slides in from the left and the pager up from below; the pager starts 100
        // ms later and runs for 300 ms, against the strip's 400 ms.
        Animation tabAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
        Animation vpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up);

        tabAnim.setDuration(TAB_ANIMATION_DURATION_MILLIS);
        vpAnim.setDuration(VIEW_PAGER_ANIMATION_DURATION_MILLIS);
        vpAnim.setStartOffset(START_OFFSET);

        mTabRecycler.setVisibility(View.VISIBLE);
        mTabRecycler.startAnimation(tabAnim);

        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.startAnimation(vpAnim);
    }

    @Override
    public void onCategoryChanged(int index) {
        mViewPager.setCurrentItem(index);
        mTabRecycler.smoothScrollToPosition(index);
    }

    @Override
    @CallSuper
    public boolean onOptionsItemSelected(MenuItem item) {
        // The edit item is consumed here and other items go to the superclass, which subclasses
        // overriding this must still call.
        if (item.getItemId() == R.id.menu_item_edit) {
            handleOptionItemEditClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void handleOptionItemEditClicked() {
        mMenuController.getNavigationController().goEditProfile();
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView");
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletedPostReceived(FeedDeletedEvent event) {
        Timber.d("onDeletedPostReceived");
        // The values 0, 1 and 3 match FocusTab.FEEDS, PURCHASES and WISHES, the section indices
        // the tab adapter was filled with.
        mRecyclerAdapter.setCounter(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseDeleted(PurchaseDeletedEvent purchaseDeletedEvent) {
        Timber.d("onPurchaseDeleted");
        mRecyclerAdapter.setCounter(1); // purchases counter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishDeleted(WishDeletedEvent wishDeletedEvent) {
        Timber.d("onWishDeleted");
        mRecyclerAdapter.setCounter(3); // wishes counter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorDeleting(ErrorDeletingEvent errorDeletingEvent) {
        // Only logged; a failed deletion changes no counter.
        Timber.d("onErrorDeleting");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTryAgainEventReceived(TryAgainEvent event) {
        Timber.d("onTryAgainEventReceived");
        // Asks for the profile again; a later delivery rebuilds the tabs and pages from scratch.
        mPresenter.requestMyProfile();
    }

    @Override
    public void onUserProfileError(@StringRes Integer stringRes, String str) {
        Timber.d("onUserProfileError");
        // Any profile error, whatever its message, ends the session and sends the user to sign-in.
        mMenuController.getNavigationController().goLogOut();
        mMenuController.getNavigationController().goLoginSignIn();
    }

    @Override
    protected BasePresenter getPresenter() {
        // Null until initPresenter has run during onViewCreated.
        return mPresenter;
    }

    @Override
    public boolean isDrawerEnabled() {
        // The drawer stays enabled on every my-profile screen.
        return true;
    }

    /**
     * Section indices for putBundleData; sections 4 and 5 have no constant here.
     */
    public interface FocusTab {
        int FEEDS = 0;
        int PURCHASES = 1;
        int APPOINTMENTS = 2;
        int WISHES = 3;
    }
}
