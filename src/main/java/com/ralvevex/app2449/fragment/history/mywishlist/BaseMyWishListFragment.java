/*
 * Shows the user's wish list in a pull-to-refresh list that loads further pages as the user
 * scrolls and deletes an item after the user confirms. onAttach takes the MenuController from the
 * host activity. onCreateView inflates the subclass layout and binds the views. onViewCreated
 * registers with EventBus, builds the presenter and the list, then asks for the first page.
 * Results come back through the contract's View callbacks, which clear the loading flag and store
 * the last-page flag so that scrolling only requests a new page when it may. A WishDeleteEvent
 * opens a confirmation dialog, and a confirmed delete ends in onProductRemovedFromWishList.
 */
package com.ralvevex.app2449.fragment.history.mywishlist;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.eventbus.ErrorDeletingEvent;
import com.ralvevex.app2449.model.eventbus.TryAgainEvent;
import com.ralvevex.app2449.model.eventbus.profile.WishDeleteEvent;
import com.ralvevex.app2449.model.eventbus.shop.WishDeletedEvent;
import com.ralvevex.app2449.model.history.WishModel;
import com.ralvevex.app2449.recycler.RecyclerBottomScrolledListener;
import com.ralvevex.app2449.recycler.adapter.history.MyWishListAdapter;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ShowErrorSnackbarHelper;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.builder.ConfirmationDialogBuilder;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Subclasses supply the layout through getLayoutId, and that layout must hold the three ids bound
 * below.
 */
public abstract class BaseMyWishListFragment extends BaseFragment implements MyWishListContract.View {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.non_empty_card_list_root) FrameLayout mRoot;
    @BindView(R.id.my_wish_list_recycler) RecyclerView mRecycler;

    /**
     * Created in onViewCreated, so it is null before then, and getPresenter returns null until
     * that point.
     */
    private MyWishListContract.Presenter mPresenter;
    private Unbinder mUnbinder;

    private MyWishListAdapter mAdapter;

    /**
     * Taken from the host activity in onAttach. It supplies the brand color, the request manager
     * the presenter uses, and the context for the adapter and the dialog.
     */
    private MenuController mMenuController;

    /**
     * Set when a request starts and cleared when it succeeds or fails, so bottom-scroll
     * paging is blocked only while a request is in flight.
     */
    private boolean mIsLoading;
    /**
     * Copied from each successful response. Once it is true, reaching the bottom no longer
     * requests a page, until a refresh returns a response that is not the last.
     */
    private boolean mIsLast;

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
        // Views must be bound before onViewCreated reads them. The Unbinder is kept so
        // onDestroyView can release the bindings.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Needed for onWishDeleteEventReceived to run. It is paired with the unregister in
        // onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        // A new presenter is built for each created view, so a recreated view starts with no page
        // cursor.
        mPresenter = new MyWishListPresenter(this, mMenuController);
        initRefreshLayout();
        initRecycler();
        // Calls the presenter directly rather than getWishesPaginationInfo, so the refresh
        // indicator is not turned on and mIsLoading stays false for this first load.
        mPresenter.requestWishesPaginationInfo(false);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        // The fragment is its own refresh listener because the contract's View extends
        // OnRefreshListener, so a swipe calls onRefresh.
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Overrides must call super, because the layout manager and the adapter that later callbacks
     * use are created here.
     */
    @CallSuper
    protected void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new MyWishListAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerBottomScrolledListener(layoutManager, this::recyclerBottomReached));
    }

    private void recyclerBottomReached() {
        // Blocks a second page request while one is pending, and blocks any request after the last
        // page has arrived.
        if (!mIsLast && !mIsLoading) {
            getWishesPaginationInfo(true);
        }
    }

    /**
     * With isPagination true the presenter keeps its cursor and asks for the next page. With false
     * it resets the cursor and asks for the first page again.
     */
    private void getWishesPaginationInfo(boolean isPagination) {
        mPresenter.requestWishesPaginationInfo(isPagination);
        mRefreshLayout.setRefreshing(true);
        mIsLoading = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Only the indicator is stopped here. A response that arrives later still updates the
        // flags and the list.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.destroyDrawingCache();
        mRefreshLayout.clearAnimation();
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        getWishesPaginationInfo(false);
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView");
        super.onDestroyView();
        // After unbind the bound view fields are null, so nothing may touch them until the next
        // onCreateView.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Override
    public void onProductRemovedFromWishList(WishModel deletedWish) {
        // The removal is posted on the bus before the adapter drops the item, so other subscribers
        // learn of it even though this list changes afterwards.
        ShowToastHelper.show(getContext(), R.string.PRODUCT_REMOVED_FROM_WISH, ToastType.SUCCESS);
        EventBus.getDefault().post(new WishDeletedEvent());
        mAdapter.deleteProductFromWishList(deletedWish);
    }

    @Override
    public void showErrorToast(@StringRes Integer errorType, String errorMessage) {
        Timber.d("showErrorToast");
        // Used for both load and delete failures. Clearing mIsLoading lets bottom scrolling retry.
        // ErrorDeletingEvent is posted in either case, and the snackbar action posts TryAgainEvent
        // for other subscribers.
        mRefreshLayout.setRefreshing(false);
        mIsLoading = false;
        EventBus.getDefault().post(new ErrorDeletingEvent());
        ShowErrorSnackbarHelper.showSnackbar(mRoot, errorType, errorMessage, v -> EventBus.getDefault().post(new TryAgainEvent()));
    }

    @Override
    public void onWishListPaginationInfoRequestSuccess(PaginationResponse<WishModel> response, boolean isPagination) {
        Timber.d("onWishListPaginationInfoRequestSuccess");
        mRefreshLayout.setRefreshing(false);
        mIsLoading = false;
        // Updated on every success, including a refresh, so a refresh can reopen paging.
        mIsLast = response.isLast();
        List<WishModel> wishList = response.getData();
        // An empty first page or refresh hides the list; an empty later page keeps earlier items
        // shown.
        if (Utils.isEmpty(wishList)) {
            if (!isPagination) {
                mRecycler.setVisibility(View.GONE);
            }
        } else {
            mRecycler.setVisibility(View.VISIBLE);
            // Later pages go to updateWishList, while a first load or refresh goes to setWishList.
            if (isPagination) {
                mAdapter.updateWishList(wishList);
            } else {
                mAdapter.setWishList(wishList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWishDeleteEventReceived(WishDeleteEvent event) {
        // The wish to delete travels in the event. The presenter is only called from the positive
        // button, so cancelling leaves the list unchanged.
        new ConfirmationDialogBuilder(getContext(), mMenuController)
                .setTitle(R.string.CONFIRMATION)
                .setDescription(R.string.WOULD_YOU_LIKE_TO_DELETE_WISH)
                .setNegativeButton(R.string.CANCEL, Dialog::dismiss)
                .setPositiveButton(R.string.DELETE, dialog -> {
                    dialog.dismiss();
                    WishModel wishModel = event.getWish();
                    mPresenter.requestDeleteFromWishList(wishModel);
                })
                .show();
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }
}
