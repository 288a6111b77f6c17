/*
 * Shows one page of store apps in a three-column RecyclerView, taking its apps from its arguments.
 * Install taps arrive as InstallAppClickedEvent through EventBus; the page holding the tapped icon
 * starts its download display and asks AppListPresenter to install. The presenter's success or
 * failure callback then completes or cancels that icon and refreshes the grid.
 */
package com.ralvevex.app2449.fragment.store.geekstore.applist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.eventbus.store.InstallAppClickedEvent;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.recycler.adapter.store.MyAppAdapter;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app2449.view.DownloadableIconView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class AppListFragment extends BaseFragment implements AppListContract.View {

    private static final int SPAN_COUNT = 3;
    private static final String APPS_EXTRA = "APPS_EXTRA";

    private BaseContract mBaseContract;
    private AppListContract.Presenter mPresenter;
    private MyAppAdapter mMyAppAdapter;

    @BindView(R.id.apps_recycler)
    RecyclerView mRecycler;

    /**
     * The list is stored as a Serializable argument, so callers must pass a Serializable list such
     * as the ArrayList copies GeekStoreFragment makes; other lists fail the cast.
     */
    public static AppListFragment newInstance(List<App> apps) {
        AppListFragment fragment = new AppListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppListFragment.APPS_EXTRA, (Serializable) apps);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_app_list, container, false);
        ButterKnife.bind(this, view);
        // Presenter and EventBus registration are set up with the view; onDestroyView unregisters,
        // so a destroyed page stops reacting to install taps.
        mPresenter = new AppListPresenter(this, mBaseContract.getRequestManager(), UniqueDeviceIdentifierProvider.get(getContext()));
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        // Arguments exist only when the fragment came from newInstance; the unchecked cast relies
        // on APPS_EXTRA holding a List of App.
        List<App> apps = (List<App>) getArguments().getSerializable(APPS_EXTRA);
        mMyAppAdapter = new MyAppAdapter(apps, mBaseContract);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        mRecycler.setAdapter(mMyAppAdapter);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onInstallAppSuccess(DownloadableIconView iconView) {
        Timber.d("onInstallAppSuccess");
        // The grid is refreshed only once completeDownloading calls back, not immediately.
        iconView.completeDownloading(() -> mMyAppAdapter.notifyDataSetChanged());
    }

    @Override
    public void onInstallAppFail(Integer errorResId, String errorMessage, DownloadableIconView iconView) {
        Timber.d("onInstallAppFail");
        // On failure the icon is reset at once, the error is shown and the grid refreshed without
        // waiting for a callback.
        iconView.cancelDownloading();
        ErrorHelper.showToast(getContext(), errorResId, errorMessage);
        mMyAppAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstallAppClickedEvent(InstallAppClickedEvent event) {
        DownloadableIconView iconView = event.downloadableIconView();
        // Every registered page receives the same event, so pages whose RecyclerView lacks the
        // tapped icon ignore it; otherwise each page would start its own install.
        if (!isInRecycler(iconView)) {
            return;
        }
        iconView.startDownloading();
        mPresenter.installApp(event.getApp(), iconView);
    }

    private boolean isInRecycler(View view) {
        // Walks up the parent chain to the root; a detached view has no parent and counts as
        // outside.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == mRecycler) {
                return true;
            }
        }
        return false;
    }

}
