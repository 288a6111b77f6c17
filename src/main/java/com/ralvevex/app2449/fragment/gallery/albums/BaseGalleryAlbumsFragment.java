/*
 * Shows a paged list of gallery albums in a swipe-to-refresh RecyclerView, with subclasses
 * supplying the layout and the toolbar setup. The fragment takes its MenuController from the host
 * activity in onAttach and binds views in onCreateView. In onViewCreated it builds a
 * GalleryAlbumsPresenter and asks it for the first page. Later pages are requested when the list
 * is scrolled to the bottom, and the presenter answers through the two
 * onAlbumsPaginationInfoRequest callbacks. The flags mIsLoading and mIsLast, set around each
 * request and in the callbacks, decide whether a bottom scroll sends another request.
 */
package com.ralvevex.app2449.fragment.gallery.albums;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.gallery.Album;
import com.ralvevex.app2449.recycler.RecyclerBottomScrolledListener;
import com.ralvevex.app2449.recycler.adapter.gallery.GalleryAlbumAdapter;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.view.PlaceholderView;
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder;

import java.util.List;

import timber.log.Timber;

public abstract class BaseGalleryAlbumsFragment extends BaseFragment implements GalleryAlbumsContract.View {

    public static final String TAG = BaseGalleryAlbumsFragment.class.getSimpleName();

    /**
     * Set as mRecycler's empty view, and switched to text when a load returns nothing or fails
     * while the list is empty.
     */
    @BindView(R.id.empty_placeholder) PlaceholderView mPlaceholder;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(com.google.android.gms.R.id.toolbar)
    Toolbar mToolbar;
    @BindString(R.string.PHOTO_GALLERY)
    String mTitle;

    @BindView(R.id.recycler_view)
    RecyclerViewWithEmptyPlaceholder mRecycler;

    /**
     * Set from the host activity in onAttach. The presenter, adapter, placeholder and refresh
     * colours all use it, so it must be set before onViewCreated runs.
     */
    protected MenuController mMenuController;
    private GalleryAlbumsContract.Presenter mPresenter;
    private GalleryAlbumAdapter mAdapter;

    private Unbinder mUnbinder;
    /**
     * True from the moment a request is sent until a success or error callback arrives, and it
     * blocks bottom-scroll paging in between.
     */
    private boolean mIsLoading;
    /**
     * Copied from the last successful response; once it is true, scrolling to the bottom sends no
     * more requests.
     */
    private boolean mIsLast;

    /**
     * Layout inflated in onCreateView; it must contain every view that the bindings look up.
     */
    public abstract @LayoutRes
    int getLayoutId();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release these view references.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        // Needs mMenuController from onAttach, and the steps below, including the first request,
        // use the views bound in onCreateView.
        mPresenter = new GalleryAlbumsPresenter(this, mMenuController);
        initToolbar();
        initRecycler();
        initRefreshLayout();

        // The first page is loaded as a non-pagination request, so the presenter sends no last id.
        getAlbumPaginationInfo(false);
    }

    private void initRecycler() {
        mPlaceholder.setColor(mMenuController.getBrandColor());
        mRecycler.setHasFixedSize(true);
        mRecycler.setEmptyView(mPlaceholder);

        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(manager);

        mAdapter = new GalleryAlbumAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);

        // The listener calls recyclerBottomReached when it sees that the layout manager has
        // reached the bottom.
        mRecycler.addOnScrollListener(new RecyclerBottomScrolledListener(manager, this::recyclerBottomReached));
    }

    private void recyclerBottomReached() {
        // Example: once a page has arrived whose response had isLast false, both flags are false
        // and the next page is requested. While a request is still pending, mIsLoading is true and
        // the scroll is ignored.
        if (!mIsLast && !mIsLoading) {
            getAlbumPaginationInfo(true);
        }
    }

    private void getAlbumPaginationInfo(boolean isPagination) {
        Timber.d("getFeedPaginationInfo");
        // The category id is always null here, and isPagination decides whether the presenter
        // sends its stored last id or none.
        mPresenter.requestAlbumPaginationInfo(null, isPagination);
        mRefreshLayout.setRefreshing(true);
        mIsLoading = true;
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        // The fragment itself is the listener, because the View contract extends
        // OnRefreshListener, so a pull calls onRefresh.
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Subclasses set up mToolbar here; it runs before the recycler is built and before the first
     * request.
     */
    abstract void initToolbar();

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        final String serverTitle = mPresenter.serverTitle();
        // The server title from the menu config is preferred, and the PHOTO_GALLERY string is used
        // when Utils.isEmpty reports the server title empty.
        mToolbar.setTitle(Utils.isEmpty(serverTitle) ? mTitle : serverTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Only the spinner and its drawing state are cleared. mIsLoading stays true until the
        // pending request answers, so paging stays blocked until then.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.destroyDrawingCache();
        mRefreshLayout.clearAnimation();
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        // A pull to refresh requests the first page again, not the next page.
        getAlbumPaginationInfo(false);
    }

    @Override
    public void onAlbumsPaginationInfoRequestSuccess(PaginationResponse<Album> paginationInfo, boolean isPagination) {
        Timber.d("onAlbumsPaginationInfoRequestSuccess");
        mRefreshLayout.setRefreshing(false);
        mIsLoading = false;
        // mIsLast is updated only on success, so an error keeps the previous value.
        mIsLast = paginationInfo.isLast();

        final List<Album> albums = paginationInfo.getData();
        // The isPagination flag of the original request comes back here and picks the adapter
        // call; an empty page shows the placeholder text and leaves the adapter untouched.
        if (!Utils.isEmpty(albums)) {
            if (isPagination) {
                mAdapter.updateList(albums);
            } else {
                mAdapter.addAll(albums);
            }
        } else {
            mPlaceholder.showText();
        }
    }

    @Override
    public void onAlbumsPaginationInfoRequestError(@StringRes Integer errorResId, String errorMessage) {
        Timber.d("onAlbumsPaginationInfoRequestError");
        mRefreshLayout.setRefreshing(false);
        mIsLoading = false;

        // A list that is already loaded stays on screen after a failed load; the placeholder text
        // appears only when nothing has been loaded.
        if (mAdapter.isEmpty()) {
            mPlaceholder.showText();
        }

        // The toast appears in every error case, built from the resource id or the message that
        // the presenter passed on.
        ErrorHelper.showToast(getContext(), errorResId, errorMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns the presenter built in onViewCreated, which is null before that call.
        return mPresenter;
    }
}
