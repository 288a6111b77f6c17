/*
 * Drives the app search screen, which has two lists swapped by a ViewFlipper. While the search box
 * is empty it shows popular and recent searches; while text is entered it shows results. On view
 * creation the presenter loads popular apps, and that callback then asks for recent searches. Both
 * sections land in one combined row list, each as a header, up to ten apps and a show-more row.
 * Typing sends a remote search for the first character and then filters the cached results
 * locally. EventBus events drive install or uninstall, expanding a section and filling the box
 * from a tapped item.
 */
package com.ralvevex.app2449.fragment.store.searchapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.base.BaseContract;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.eventbus.store.AddAllItemsEvent;
import com.ralvevex.app2449.model.eventbus.store.GoToNearbyEvent;
import com.ralvevex.app2449.model.eventbus.store.InstallAppClickedEvent;
import com.ralvevex.app2449.model.eventbus.store.SearchAppClickEvent;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.model.store.BaseSearchModel;
import com.ralvevex.app2449.model.store.RecentlySearchAppModel;
import com.ralvevex.app2449.model.store.SearchDelimiterModel;
import com.ralvevex.app2449.model.store.ShowMoreModel;
import com.ralvevex.app2449.recycler.adapter.store.search.PreviousPopularSearchAppAdapter;
import com.ralvevex.app2449.recycler.adapter.store.search.SearchResultAppAdapter;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.SoftKeyboardUtils;
import com.ralvevex.app2449.util.UniqueDeviceIdentifierProvider;
import com.ralvevex.app2449.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SearchAppFragment extends BaseFragment implements SearchAppContract.View, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = SearchAppFragment.class.getSimpleName();
    /**
     * These are child indices of mViewFlipper, so they must match the order of the two lists in
     * the layout.
     */
    private static final int PREVIOUS_SEARCH_RECYCLER_CHILD = 0;
    private static final int SEARCH_RESULT_RECYCLER_CHILD = 1;

    /**
     * fillPreviousPopularSearchList stops each section after this many apps, and
     * onAddAllClickedEvent inserts the rest starting from this index of the source list, so the
     * two must agree.
     */
    public static final int MAX_VISIBLE_ITEM_COUNT = 10;
    public static final int LAST_VISIBLE_ITEM_INDEX = 11;

    @BindView(R.id.search_toolbar_back_btn)
    ImageButton mBackButton;

    @BindView(R.id.search_toolbar_et)
    EditText mSearchAppEditText;

    @BindView(R.id.previous_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.previous_searches_list)
    RecyclerView mPreviousSearchesAppRecycler;

    @BindView(R.id.search_result_list)
    RecyclerView mSearchAppResultRecycler;

    @BindView(R.id.recycler_view_flipper)
    ViewFlipper mViewFlipper;

    private BaseContract mBaseContract;

    /**
     * The full popular and recent lists are kept whole so a show-more row can later add the apps
     * past the first ten.
     */
    private List<App> mPopularAppsModel;
    private List<App> mRecentlyAppsModel;

    /**
     * Rows of the previous-search list: headers, apps and show-more rows, popular section first.
     * It stays null until a section with at least one app is filled.
     */
    private List<BaseSearchModel> mBaseSearchModels;
    /**
     * Server results for the current first character; when null or empty, the next keystroke goes
     * to the server instead of filtering locally.
     */
    private List<App> mSearchAppModels;

    private PreviousPopularSearchAppAdapter mPreviousSearchAppAdapter;
    private SearchResultAppAdapter mAppResultAdapter;

    /**
     * The app whose install or uninstall is in flight; success clears it and an error hands it
     * back to the result adapter.
     */
    private App mAppToInstallOrUnInstall;
    private SearchAppContract.Presenter mPresenter;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence pCharSequence, int pI, int pI1, int pI2) {

        }

        @Override
        public void onTextChanged(CharSequence pCharSequence, int pI, int pI1, int pI2) {

        }

        // Picks one of four paths from the text length and whether search results are cached.
        @Override
        public void afterTextChanged(Editable pEditable) {
            // An empty box returns to the popular and recent view, rebuilds its rows from the
            // stored lists, and drops the cache so the next typed character searches afresh.
            if (pEditable.length() == 0) {
                showPreviousSearchRecyclerChild();
                mAppResultAdapter.clearList();
                mSearchAppModels = null;
            } else if (pEditable.length() == 1 && Utils.isEmpty(mSearchAppModels)) {
                mViewFlipper.setDisplayedChild(SEARCH_RESULT_RECYCLER_CHILD);
                mPresenter.callSearchRequest(pEditable.toString());
            } else if (!Utils.isEmpty(mSearchAppModels)){
                mPresenter.filter(pEditable.toString(), mSearchAppModels);
            } else {
                mViewFlipper.setDisplayedChild(SEARCH_RESULT_RECYCLER_CHILD);
                mPresenter.callSearchRequest(String.valueOf(pEditable.toString().charAt(0)));
            }
        }
    };

    public static SearchAppFragment newInstance() {
        return new SearchAppFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is cast to MenuController and kept as BaseContract, then passed to the
        // presenter and the result adapter in onViewCreated.
        mBaseContract = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        android.view.View contentView = inflater.inflate(R.layout.fragment_search_app, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new SearchAppPresenter(this, UniqueDeviceIdentifierProvider.get(getContext()), mBaseContract);
        // This request starts the chain that fills both sections: popular first, then recent.
        mPresenter.getPopularSearchList();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initSearchEditText();
        mPreviousSearchAppAdapter = new PreviousPopularSearchAppAdapter();
        initRecycler(mPreviousSearchesAppRecycler, mPreviousSearchAppAdapter);
        mAppResultAdapter = new SearchResultAppAdapter(mBaseContract);
        initRecycler(mSearchAppResultRecycler, mAppResultAdapter);
        // Registration happens after both adapters exist because the event handlers use them;
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Undoes initSearchEditText by dropping focus and hiding the keyboard it opened.
        mSearchAppEditText.clearFocus();
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    private void initSearchEditText() {
        mSearchAppEditText.addTextChangedListener(mTextWatcher);
        mSearchAppEditText.requestFocus();
        SoftKeyboardUtils.showKeyboard(getActivity(), mSearchAppEditText);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onGetPreviousListSuccess(RecentlySearchAppModel pRecentlySearchAppModel) {
        if (pRecentlySearchAppModel != null) {
            List<App> previousSearchModel = pRecentlySearchAppModel.getRecentlySearches();
            if (!Utils.isEmpty(previousSearchModel)) {
                mRecentlyAppsModel = previousSearchModel;
                fillPreviousPopularSearchList(mRecentlyAppsModel, ShowMoreType.RECENTLY_SEARCH, R.string.RECENTLY_SEARCHED);
            }
        }
        mPreviousSearchAppAdapter.updateList(mBaseSearchModels);
    }

    @Override
    public void onGetPopularSearchListSuccess(List<App> pAppList) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (!Utils.isEmpty(pAppList)) {
            mPopularAppsModel = pAppList;
            mSwipeRefreshLayout.setRefreshing(false);
            fillPreviousPopularSearchList(mPopularAppsModel, ShowMoreType.POPULAR_SEARCH, R.string.POPULAR_SEARCHES);
        }
        mPresenter.getPreviousSearchList();
    }

    @Override
    public void onInstallAppError(Integer pIntCode, String pStrMessage) {
        if (mAppToInstallOrUnInstall != null) {
            mAppResultAdapter.updateInstallState(mAppToInstallOrUnInstall);
        }
    }

    @Override
    public void onInstallAppSuccess() {
        mAppToInstallOrUnInstall = null;
    }

    @Override
    public void onUninstallAppError(Integer pIntCode, String pStrMessage) {
        if (mAppToInstallOrUnInstall != null) {
            mAppResultAdapter.updateInstallState(mAppToInstallOrUnInstall);
        }
    }

    @Override
    public void onUninstallAppSuccess() {
        mAppToInstallOrUnInstall = null;
    }

    @Override
    public void onGetPopularSearchListFail(Integer pInteger, String pStrMessage) {
        ErrorHelper.showToast(getContext(), pInteger, pStrMessage);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGetSearchResultSuccess(List<App> pList) {
        String searchEdtValue = mSearchAppEditText.getText().toString();
        if (searchEdtValue.length() > 0 && !Utils.isEmpty(pList)) {
            mSearchAppModels = pList;
            mAppResultAdapter.updateList(mSearchAppModels);
            mPresenter.filter(searchEdtValue, mSearchAppModels);
        }
    }

    @Override
    public void onGetFilterResult(List<App> pApps) {
        mAppResultAdapter.updateList(pApps);
    }

    private void initRecycler(RecyclerView pRecyclerView, RecyclerView.Adapter pAppAdapter) {
        pRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        pRecyclerView.setAdapter(pAppAdapter);
        pRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Appends one section: a header from the string resource, then apps from a copy of the list.
     * With exactly ten apps the loop ends without a show-more row; a null or empty list adds
     * nothing, not even a header.
     */
    private void fillPreviousPopularSearchList(List<App> pAppList, ShowMoreType pShowMoreType, @StringRes int pStringId) {
        if (mBaseSearchModels == null) {
            mBaseSearchModels = new ArrayList<>();
        }
        if (!Utils.isEmpty(pAppList)) {
            List<App> appList = new ArrayList<>(pAppList);
            mBaseSearchModels.add(new SearchDelimiterModel(getString(pStringId)));
            for (int i = 0; i < appList.size(); i++) {
                // Only the first 10 apps are shown, then a show-more row. With 15 apps, 10 are
                // shown, and show more adds the 5 hidden ones; the source list stays whole.
                if (i >= MAX_VISIBLE_ITEM_COUNT) {
                    mBaseSearchModels.add(new ShowMoreModel(pShowMoreType));
                    return;
                }
                mBaseSearchModels.add(appList.get(i));
            }
        }
    }

    /**
     * Showing the previous-search list always rebuilds its rows from the stored lists.
     */
    private void showPreviousSearchRecyclerChild() {
        mViewFlipper.setDisplayedChild(PREVIOUS_SEARCH_RECYCLER_CHILD);
        updateRecentlySearch();
    }

    private void updateRecentlySearch() {
        // mBaseSearchModels is still null when neither list had any app.
        clearSearchLists();
        // Popular first, then recent: the same order the first load produces, so show-more
        // positions line up.
        fillPreviousPopularSearchList(mPopularAppsModel, ShowMoreType.POPULAR_SEARCH, R.string.POPULAR_SEARCHES);
        fillPreviousPopularSearchList(mRecentlyAppsModel, ShowMoreType.RECENTLY_SEARCH, R.string.RECENTLY_SEARCHED);
        mPreviousSearchAppAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.search_toolbar_back_btn)
    public void onBackButtonClicked() {
        getActivity().onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstallClickedEvent(InstallAppClickedEvent pInstallAppClickedEvent) {
        App installApp = pInstallAppClickedEvent.getApp();
        if (mRecentlyAppsModel == null) {
            mRecentlyAppsModel = new ArrayList<>();
        }
        if (installApp != null) {
            mAppToInstallOrUnInstall = installApp;
            addSearchIfNeeded(installApp);
            installOrUnInstallApp(installApp);
            mPresenter.saveSearchResult(getRecentlySearchModel());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAllClickedEvent(AddAllItemsEvent pAddAllItemsEvent) {
        // With 15 popular apps, the rows are a header at 0, apps at 1 to 10 and show-more at 11.
        // That row is removed, and source apps 10 to 14 are inserted at positions 11 to 15.
        int position = pAddAllItemsEvent.getPosition();
        // The show-more row at this position is replaced by the hidden remainder, the source list
        // past its first ten apps.
        mBaseSearchModels.remove(position);
        // The show-more type in the event picks which full source list supplies the hidden apps.
        List<App> apps = pAddAllItemsEvent.getShowMoreType() == ShowMoreType.POPULAR_SEARCH
                ? mPopularAppsModel
                : mRecentlyAppsModel;
        mBaseSearchModels.addAll(position, apps.subList(MAX_VISIBLE_ITEM_COUNT, apps.size()));
        mPreviousSearchAppAdapter.updateList(mBaseSearchModels);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchItemClickedEvent(SearchAppClickEvent pSearchAppClickEvent) {
        if (pSearchAppClickEvent.getApp() != null) {
            // Setting the text fires mTextWatcher, so a tapped name runs the search or filter
            // path; the cursor then moves to the end.
            mSearchAppEditText.setText(pSearchAppClickEvent.getApp().name());
            mSearchAppEditText.setSelection(mSearchAppEditText.getText().length());
        }
    }

    private void addSearchIfNeeded(App pApp) {
        // Duplicates are judged by App's equals, so tapping install on the same app again does not
        // grow the list.
        if (!mRecentlyAppsModel.contains(pApp)) {
            mRecentlyAppsModel.add(pApp);
        }
    }

    /**
     * Wraps mRecentlyAppsModel so the presenter can save it.
     */
    private RecentlySearchAppModel getRecentlySearchModel() {
        RecentlySearchAppModel recentlySearchAppModel = new RecentlySearchAppModel();
        recentlySearchAppModel.setRecentlySearches(mRecentlyAppsModel);
        return recentlySearchAppModel;
    }

    private void installOrUnInstallApp(App app) {
        // An installed app is uninstalled and any other app is installed; the outcome comes back
        // through the matching success or error callback.
        if (app.isInstalled()) {
            mPresenter.unInstallApp(app.id());
        } else {
            mPresenter.installApp(app.id());
        }
    }

    @Override
    public void onRefresh() {
        clearSearchLists();
        mPresenter.getPopularSearchList();
    }

    private void clearSearchLists() {
        // Clears in place rather than setting null, so later fills append to the same list object.
        if (mBaseSearchModels != null) {
            mBaseSearchModels.clear();
        }
    }

    @OnClick(R.id.go_to_nearby_fab)
    public void onGoToNearbyClicked() {
        // Only posts GoToNearbyEvent; the navigation itself is left to that event's subscribers.
        EventBus.getDefault().post(new GoToNearbyEvent());
    }

}
