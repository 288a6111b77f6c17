/*
 * Shows a full-screen map with a horizontal, snapping strip of app cards, and keeps the card strip
 * and the map markers in step through NearbyAppsPresenter. The fragment binds its views, builds
 * the presenter around the map once the view exists, sets up the card list, and then asks the
 * presenter to load the apps. When a scroll settles, the card that is fully in view becomes the
 * selected app, and the presenter highlights it on the map. The reverse path runs through
 * moveRecyclerToPosition, which the presenter calls when a marker is tapped. Install clicks from
 * the cards go to the presenter, which calls back into updateCurrentCard after the request
 * finishes.
 */
package com.ralvevex.app2449.fragment.store.nearby;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.recycler.adapter.store.nearby.NearbyAppAdapter;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ShowErrorSnackbarHelper;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;

import java.util.List;

import timber.log.Timber;

public class NearbyAppsFragment extends BaseFragment implements NearbyAppsContract.View, NearbyAppAdapter.OnInstallClickListener {

    public final static String TAG = NearbyAppsFragment.class.getSimpleName();

    @BindView(R.id.map)
    MapView mMapView;

    @BindView(R.id.root_view)
    ConstraintLayout mRootView;

    @BindView(R.id.shops_recycler)
    RecyclerView mShopsRecycler;

    private NearbyAppsContract.Presenter mPresenter;
    private BaseContract mBaseContract;
    private NearbyAppAdapter mNearbyAppAdapter;


    public static NearbyAppsFragment newInstance() {
        return new NearbyAppsFragment();
    }

    public NearbyAppsFragment() {/*required constructor*/}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement BaseContract. The presenter takes its RequestManager
        // and ImageDownloader from it, and onViewCreated relies on this field being set here
        // first.
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getContext().getApplicationContext()); /*have to init this in order to use MapView*/
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        android.view.View view = inflater.inflate(R.layout.fragment_nearby_apps,
                container, false);
        // Fills the @BindView fields from the inflated layout. They stay null until this runs, and
        // onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapView.showZoomControls(false);
        // The presenter is created here rather than in onCreate because it needs the map from the
        // bound MapView. It must exist before initRecyclerView, which asks it for the image
        // downloader.
        mPresenter = new NearbyAppsPresenter(this, getContext(), mMapView.getMap(), mBaseContract);
        initRecyclerView();
        // This call shows the root view and pushes the app list into the adapter, so it has to
        // come after initRecyclerView has created the adapter.
        mPresenter.attemptRequestLocation(this);
    }

    private void initRecyclerView() {
        mNearbyAppAdapter = new NearbyAppAdapter(mPresenter.getImageDownloader());
        mNearbyAppAdapter.setOnInstallClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mShopsRecycler.setLayoutManager(layoutManager);
        mShopsRecycler.setItemAnimator(new DefaultItemAnimator());
        mShopsRecycler.setAdapter(mNearbyAppAdapter);
        // The listener gets the same layout manager so it can ask which card is fully visible once
        // scrolling stops.
        mShopsRecycler.addOnScrollListener(onScrollListener(layoutManager));

        // LinearSnapHelper settles the strip with the card nearest the centre aligned, so a scroll
        // ends on a single card, which the idle listener then reads.
        SnapHelper centerSnapHelper = new LinearSnapHelper();
        centerSnapHelper.attachToRecyclerView(mShopsRecycler);
    }

    private RecyclerView.OnScrollListener onScrollListener(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Selection changes only when scrolling reaches idle, once per gesture rather than
                // on every frame. findFirstCompletelyVisibleItemPosition returns
                // RecyclerView.NO_POSITION (-1) when no card fits fully.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelectedApp(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d("onRequestPermissionsResult");
        // Only the request code and grant results are passed on, matching the contract's narrower
        // signature.
        mPresenter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void showPermissionToast() {
        ShowToastHelper.show(getContext(), R.string.PERMISSION_LOCATION, ToastType.ERROR);
    }

    @Override
    public void showLoadLocationSnackBar() {
        // The snackbar action re-runs loadLocations on the presenter.
        ShowErrorSnackbarHelper.showSnackbar(mMapView, R.string.ERROR_NO_NETWORK, null,
                view -> mPresenter.loadLocations());
    }

    @Override
    public void showNoNetworkToast() {
        ShowToastHelper.show(getContext(), R.string.ERROR_NO_NETWORK, ToastType.ERROR);
    }

    @Override
    public void goBack() {
        // Pops this fragment's back-stack entry. The back button also goes through here.
        getFragmentManager().popBackStack();
    }

    @Override
    public void showRootView() {
        mRootView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void updateAppsList(List<App> locations) {
        mNearbyAppAdapter.updateList(locations);
    }

    @Override
    public void moveRecyclerToPosition(int position) {
        // Sets the selection directly, because a jump made with scrollToPosition is not something
        // the idle-state listener is relied on to report.
        mShopsRecycler.scrollToPosition(position);
        updateSelectedApp(position);
    }

    /**
     * This is the common end point for both the scroll listener and moveRecyclerToPosition. The
     * adapter marks the position first, and the presenter then receives whatever App the adapter
     * reports as selected, so the map follows the adapter's choice.
     */
    private void updateSelectedApp(int position) {
        mNearbyAppAdapter.updateItemByPosition(position);
        mPresenter.updateSelectedApp(mNearbyAppAdapter.getSelectedApp());
    }

    @Override
    public void updateCurrentCard() {
        // Redraws the selected card after the presenter has flipped its installed flag.
        mNearbyAppAdapter.updateCurrentCard();
    }

    @Override
    public void onInstallClick(App bean) {
        Timber.d("onInstallClick");
        // The presenter decides between install and uninstall from the app's isInstalled flag.
        mPresenter.onInstallClick(bean);
    }

    @OnClick(R.id.back_btn)
    public void onBackClick() {
        goBack();
    }

    @Override
    protected BasePresenter getPresenter() {
        // Gives BaseFragment the presenter. This is null until onViewCreated has run.
        return mPresenter;
    }

}
