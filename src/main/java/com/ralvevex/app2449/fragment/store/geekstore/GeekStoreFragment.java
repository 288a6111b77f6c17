/*
 * Shows store apps as swipeable pages of nine, each page its own AppListFragment, with a circle
 * indicator tied to the pager. When the view is created it registers with EventBus, builds
 * GeekStorePresenter and asks it for apps; the presenter answers through onGetAppsSuccess,
 * onUnInstallSuccess or showErrorToast. Every change to mApps is followed by initAdapter, which
 * rebuilds all pages from scratch. Delete and click events arrive through EventBus on the main
 * thread.
 */
package com.ralvevex.app2449.fragment.store.geekstore;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.activity.splash.SplashActivity;
import com.ralvevex.app2449.adapter.TabsViewPagerAdapter;
import com.ralvevex.app2449.fragment.store.geekstore.applist.AppListFragment;
import com.ralvevex.app2449.model.eventbus.store.AppClickedEvent;
import com.ralvevex.app2449.model.eventbus.store.AppDeleteEvent;
import com.ralvevex.app2449.model.eventbus.store.GoToQrClickedEvent;
import com.ralvevex.app2449.model.eventbus.store.GoToSearchEvent;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app2449.util.permission.PermissionHelper;
import com.ralvevex.app2449.view.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class GeekStoreFragment extends Fragment implements GeekStoreContract.View {

    public static final String TAG = GeekStoreFragment.class.getSimpleName();
    /**
     * AppListFragment lays its apps out three per row, so each page is a 3×3 grid.
     */
    private static final int APPS_PER_PAGE = 9;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindDrawable(R.drawable.indicator_white_radius)
    Drawable mSelectedIndicator;

    /**
     * Backs every page and is refilled in place; it lives as long as the fragment, so it outlasts
     * a recreated view.
     */
    private final List<App> mApps = new ArrayList<>();

    private BaseContract mBaseContract;
    private GeekStoreContract.Presenter mPresenter;
    private PermissionHelper mPermissionHelper;
    private TabsViewPagerAdapter mAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The presenter built in onViewCreated needs this contract's request manager, so
        // attachment must come first.
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    public static GeekStoreFragment newInstance() {
        return new GeekStoreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_geek_store, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Paired with the unregister in onDestroyView, so events are handled only while the view
        // exists.
        EventBus.getDefault().register(this);

        mAdapter = new TabsViewPagerAdapter(getChildFragmentManager());
        mPresenter = new GeekStorePresenter(this, mBaseContract.getRequestManager(), UniqueDeviceIdentifierProvider.get(getContext()));

        // On first creation mApps is empty and no pages are added; a recreated view shows the last
        // received apps until the new response arrives.
        initAdapter(mApps, 0);

        attemptGetMyLocation();
    }

    private void attemptGetMyLocation() {
        Timber.d("attemptGetMyLocation");
        // Requests apps for a fixed latitude, longitude and a radius of 10_000; no device position
        // is read here.
        mPresenter.getApps(31.754350, 35.220802, 10_000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult");
        if (mPermissionHelper != null)
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * The adapter is refilled before it is set, so the pager and indicator are attached to the
     * final set of pages before the requested page is selected.
     */
    private void initAdapter(List<App> apps, int positionToBeSelected) {
        fillAdapter(apps);
        mViewPager.setAdapter(mAdapter);
        mIndicator.setSelectedIndicatorDrawable(mSelectedIndicator);
        mIndicator.setViewPager(mViewPager);
        mViewPager.setCurrentItem(positionToBeSelected);
    }

    /**
     * Cuts apps into consecutive slices of APPS_PER_PAGE, capping the last at the list size. For
     * 20 apps the loop runs with i = 0, 9 and 18, giving slices 0–9, 9–18 and 18–20 titled Page0,
     * Page1 and Page2; an empty list yields no pages.
     */
    private void fillAdapter(List<App> apps) {
        mAdapter.clear();
        for (int i = 0; i < apps.size(); i+= APPS_PER_PAGE) {
            int to = i + APPS_PER_PAGE > apps.size() ? apps.size() : i + APPS_PER_PAGE;
            // subList returns a view backed by mApps that is not Serializable and breaks once
            // mApps changes, so each page gets its own ArrayList copy.
            List<App> portion = new ArrayList<>(apps.subList(i, to));
            AppListFragment f = AppListFragment.newInstance(portion);
            mAdapter.addFragment(f, "Page" + i / APPS_PER_PAGE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppDeleteReceived(AppDeleteEvent event) {
        Timber.d("onAppDeleteReceived");
        App app = event.app();
        // Only apps flagged installed are sent for uninstall; AppListPresenter sets this flag
        // after a successful install.
        if (app.isInstalled())
            mPresenter.unInstallApp(app);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppClickedReceived(AppClickedEvent event) {
        App app = event.app();
        SplashActivity.start(getContext(), app.id(), app.imageSplashScreenName(), app.iconName());
    }

    @Override
    public void showErrorToast(Integer errorResId, String errorMessage) {
        Timber.d("showErrorToast");
        ErrorHelper.showToast(getContext(), errorResId, errorMessage);
    }

    @Override
    public void onGetAppsSuccess(List<App> apps) {
        Timber.d("onGetAppsSuccess");
        mApps.clear();
        // The rebuilt list always starts with the App.createMockedList entries, then the server
        // apps in received order, and the pager returns to page 0.
        mApps.addAll(App.createMockedList());
        for (App a : apps) { // prevent adding App.createMockedList-apps
            if (App.isMockedAppId(a.id()))
                continue;

            mApps.add(a);
        }
        initAdapter(mApps, 0);
    }

    @Override
    public void onUnInstallSuccess(App app) {
        Timber.d("onUnInstallSuccess");
        // indexOf matches through App.equals; if the app is no longer listed, the response changes
        // nothing.
        int appIndex = mApps.indexOf(app);
        if (appIndex != -1) {
            // Read before the rebuild so the user stays on the same page instead of jumping back
            // to the first.
            int currentPage = mViewPager.getCurrentItem();
            mApps.remove(appIndex);
            initAdapter(mApps, currentPage);
        }
    }

    @OnClick(R.id.qr_scanner_iv)
    public void goToQrClicked() {
        EventBus.getDefault().post(new GoToQrClickedEvent());
    }

    @OnClick(R.id.go_to_search_tv)
    public void goToSearchClicked() {
        EventBus.getDefault().post(new GoToSearchEvent());
    }

}
