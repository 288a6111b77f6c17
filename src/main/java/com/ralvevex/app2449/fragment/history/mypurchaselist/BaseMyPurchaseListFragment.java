/*
 * Shows the user's purchase history as a paged list with pull-to-refresh and deletion. In
 * onViewCreated the fragment creates its presenter and requests the first page. Further pages are
 * requested when the list is scrolled to the bottom. Results come back through the view callbacks,
 * which either replace or extend the adapter contents. Deletion runs through EventBus: a
 * PurchaseDeleteEvent triggers a server delete, and the outcome is announced with further events.
 * Subclasses supply only the layout.
 */
package com.ralvevex.app2449.fragment.history.mypurchaselist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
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
import com.ralvevex.app2449.model.eventbus.shop.PurchaseDeleteEvent;
import com.ralvevex.app2449.model.eventbus.shop.PurchaseDeletedEvent;
import com.ralvevex.app2449.model.shop.purchase.PurchaseModel;
import com.ralvevex.app2449.recycler.RecyclerBottomScrolledListener;
import com.ralvevex.app2449.recycler.adapter.history.MyPurchaseListAdapter;
import com.ralvevex.app2449.recycler.decoration.LineDividerItemDecorator;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ShowErrorSnackbarHelper;
import com.ralvevex.app2449.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseMyPurchaseListFragment extends BaseFragment implements MyPurchaseListContract.View {
    
    @BindView(R.id.card) CardView mCard;
    @BindView(R.id.root) FrameLayout mRoot;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler) RecyclerView mRecycler;
    
    private MenuController mMenuController;
    private Unbinder mUnbinder;
    private MyPurchaseListContract.Presenter mPresenter;
    
    private MyPurchaseListAdapter mAdapter;
    
    /**
     * Set when a refresh or page request is issued and cleared by its success or error callback.
     * While it is set, scrolling to the bottom does not start another page request.
     */
    private boolean mIsLoading;
    /**
     * Copied from the last response's isLast flag. Once true, reaching the bottom requests nothing
     * more until a later response clears it.
     */
    private boolean mIsLast;
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The host activity serves as the MenuController. It supplies the presenter's request
        // manager, the brand colour and the adapter.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, 
            @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Registering here pairs with the unregister in onDestroyView, so delete events are
        // handled only while the view exists.
        EventBus.getDefault().register(this);
        // The presenter is built before the refresh listener and scroll listener are installed,
        // since both call into it.
        mPresenter = new MyPurchaseListPresenter(this, mMenuController);
        initRefreshLayout();
        initRecycler();
        // The first page goes straight to the presenter with isPagination false, without setting
        // mIsLoading or the refresh spinner.
        mPresenter.requestMyPurchasesPaginationInfo(false);
    }
    
    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);
    }
    
    private void initRecycler() {
        mRecycler.addItemDecoration(new LineDividerItemDecorator(ContextCompat.getDrawable(getContext(), 
                R.drawable.recycler_profile_line_divider)));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(manager);
        mAdapter = new MyPurchaseListAdapter(mMenuController);
        mRecycler.setAdapter(mAdapter);
        // The scroll listener reports the bottom through recyclerBottomReached, which decides
        // whether to load more.
        mRecycler.addOnScrollListener(new RecyclerBottomScrolledListener(manager, 
                this::recyclerBottomReached));
    }
    
    private void recyclerBottomReached() {
        // A next page is loaded only when the server has not marked the last page and no request
        // is pending. This keeps repeated scroll events near the bottom from stacking requests.
        if (!mIsLast) {
            if (!mIsLoading) {
                getPurchasesPaginationInfo(true);
            }
        }
    }

    private void getPurchasesPaginationInfo(boolean isPagination) {
        mPresenter.requestMyPurchasesPaginationInfo(isPagination);
        mRefreshLayout.setRefreshing(true);
        mIsLoading = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Stops the spinner and its animation so it is not left running while the fragment is
        // paused.
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.destroyDrawingCache();
        mRefreshLayout.clearAnimation();
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        // A pull-to-refresh reloads from the first page, because the presenter resets its cursor
        // when isPagination is false.
        getPurchasesPaginationInfo(false);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached and the event bus unregistered before the views are unbound, so
        // no delete event reaches a fragment whose views are gone.
        mRecycler.setAdapter(null);
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }
    
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }
    
    @Override
    public void onPurchasesPaginationInfoRequestSuccess(PaginationResponse<PurchaseModel> response, 
            boolean isPagination) {
        Timber.d("onPurchasesPaginationInfoRequestSuccess");
        mRefreshLayout.setRefreshing(false);
        mIsLoading = false;
        // Both flags are updated before the data is examined, so even an empty page re-enables
        // loading or stops it at the last page.
        mIsLast = response.isLast();
        List<PurchaseModel> purchases = response.getData();
        // An empty first page hides the whole card; an empty further page keeps the items already
        // loaded.
        if (Utils.isEmpty(purchases)) {
            if (!isPagination)
                mCard.setVisibility(View.GONE);
        } else {
            // A refresh hands the list to setPurchases and a further page hands it to
            // updatePurchases. The card is shown again in case an earlier empty first page hid it.
            mCard.setVisibility(View.VISIBLE);
            if (isPagination)
                mAdapter.updatePurchases(purchases);
            else
                mAdapter.setPurchases(purchases);
        }
    }
    
    @Override
    public void showErrorToast(Integer messageResId, String messageResponse) {
        Timber.d("showErrorToast");
        mRefreshLayout.setRefreshing(false);
        mIsLoading = false;
        // Both loading and deleting errors from the presenter arrive here and post
        // ErrorDeletingEvent. The snackbar action posts TryAgainEvent instead of retrying
        // directly.
        EventBus.getDefault().post(new ErrorDeletingEvent());
        ShowErrorSnackbarHelper.showSnackbar(mRoot, messageResId, messageResponse, (view) -> 
                EventBus.getDefault().post(new TryAgainEvent()));
    }
    
    @LayoutRes
    protected abstract int getLayoutId();
    
    /**
     * Delivered on the main thread whatever thread posted the event.
     */
    @Subscribe
    (threadMode = ThreadMode.MAIN)
    public void onPurchaseDeleteReceived(PurchaseDeleteEvent event) {
        Timber.d("onPurchaseDeleteReceived");
        // Only the purchase id is passed on. The list changes only after the server confirms, in
        // onPurchaseDeleted.
        mPresenter.requestDeletePurchase(event.purchase().id());
    }

    @Override
    public void onPurchaseDeleted(int purchaseId) {
        Timber.d("onPurchaseDeleted, " + purchaseId);
        // PurchaseDeletedEvent is posted before the row with that id is removed from the adapter.
        EventBus.getDefault().post(new PurchaseDeletedEvent());
        mAdapter.deletePurchase(purchaseId);
    }
}
