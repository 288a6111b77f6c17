/*
 * Shows a paged, swipe-refreshable list of feed posts loaded through MyFeedListPresenter, and lets
 * the user like, share, edit, delete or message from it. onViewCreated registers on EventBus,
 * builds the presenter and views, and starts the first load. Scrolling to the bottom asks for the
 * next page, guarded by mIsLoading and mIsLast, and presenter callbacks either fill the
 * FeedAdapter or clear the spinner and show an error toast. Post actions arrive as EventBus events
 * on the main thread. A scroll focus tracker reports the focused item, which is sent a focus
 * payload on scroll, pause and resume. Subclasses supply only the layout and item decoration.
 */
package com.ralvevex.app2449.fragment.history.myfeedlist;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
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
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.account.User;
import com.ralvevex.app2449.model.account.UserProfile;
import com.ralvevex.app2449.model.eventbus.feed.FeedDeleteEvent;
import com.ralvevex.app2449.model.eventbus.feed.FeedDeletedEvent;
import com.ralvevex.app2449.model.eventbus.feed.FeedEditEvent;
import com.ralvevex.app2449.model.eventbus.feed.FeedFocusLostEvent;
import com.ralvevex.app2449.model.eventbus.feed.FeedFocusReachedEvent;
import com.ralvevex.app2449.model.eventbus.feed.FeedLikeEvent;
import com.ralvevex.app2449.model.eventbus.feed.FeedShareEvent;
import com.ralvevex.app2449.model.eventbus.profile.SendUserMessageEvent;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.recycler.RecyclerBottomScrolledListener;
import com.ralvevex.app2449.recycler.adapter.feed.FeedAdapter;
import com.ralvevex.app2449.recycler.util.RecyclerScrollFocusAdapter;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.PendingUIExecutor;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.builder.ConfirmationDialogBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseMyFeedListFragment
        extends BaseFragment
        implements MyFeedListContract.View {

    /**
     * Posting through the main looper moves adapter notifications out of the scroll callback,
     * because RecyclerView rejects adapter changes made while it is computing a layout or
     * scrolling.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private MenuController mMenuController;
    private RecyclerScrollFocusAdapter mRecyclerScrollFocusAdapter;
    /**
     * Only focus-reached updates go through this executor, built with 200L; focus-lost updates are
     * posted directly.
     */
    private PendingUIExecutor mPendingFocusExecutor = new PendingUIExecutor(200L);
    private Unbinder mUnbinder;

    private MyFeedListContract.Presenter mPresenter;
    private FeedAdapter mAdapter;

    /**
     * Copied from each successful response; once true, reaching the bottom issues no more requests
     * until a later response sets it false again.
     */
    private boolean mIsLast;
    /**
     * Guards against a second page request while one is in flight. It is cleared when the request
     * succeeds or fails.
     */
    private boolean mIsLoading;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.root)
    FrameLayout mRoot;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // The presenter, adapter, brand color, dialogs and navigation all draw on this controller,
        // so it must be set here, before the view exists.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(getLayoutId(), container, false);
        // The returned Unbinder clears the bound views in onDestroyView; the layout from
        // getLayoutId must contain the swipe_layout, root and recycler ids.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Paired with the unregister in onDestroyView, so a recreated view registers again
        // cleanly; EventBus throws when an already registered subscriber registers a second time.
        EventBus.getDefault().register(this);
        mPresenter = new MyFeedListPresenter(this, mMenuController);
        initRefreshLayout();
        initRecycler();
        // The first request is issued last, once the adapter its response fills exists. It calls
        // the presenter directly rather than getFeedPaginationInfo, so the spinner is not shown
        // and mIsLoading stays false for it.
        mPresenter.requestUserFeedList(false); // init loading
    }

    private void initRefreshLayout() {
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecycler() {
        Timber.d("initRecycler");
        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(getItemDecoration());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mRecyclerScrollFocusAdapter = new RecyclerScrollFocusAdapter();
        mRecyclerScrollFocusAdapter.setOnFocusScrollListener(this);
        // Two scroll listeners share the recycler: this one tracks the focused item, and the one
        // added below detects the bottom.
        mRecycler.addOnScrollListener(mRecyclerScrollFocusAdapter);
        mAdapter = new FeedAdapter(getContext(), mMenuController);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerBottomScrolledListener(layoutManager, this::recyclerBottomReached));
    }

    private void recyclerBottomReached() {
        Timber.d("recyclerBottomReached");
        // Example: with mIsLast false and no request in flight, reaching the bottom requests page
        // two; a second bottom event before the response arrives is ignored.
        if (!mIsLast && !mIsLoading) {
            getFeedPaginationInfo(true);
        }
    }

    /**
     * isPagination true continues from the presenter's last item id, false restarts from the first
     * page.
     */
    private void getFeedPaginationInfo(boolean isPagination) {
        Timber.d("getFeedPaginationInfo");
        mPresenter.requestUserFeedList(isPagination);
        mRefreshLayout.setRefreshing(true);
        mIsLoading = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.destroyDrawingCache();
        mRefreshLayout.clearAnimation();
        mPresenter.onPause();
        // Tells the focused item it lost focus, matching the focus-reached notice sent in
        // onResume.
        notifyUserFeedOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        notifyUserFeedOnResume();
    }

    @Override
    public void onRefresh() {
        // A pull to refresh restarts the list from its first page.
        getFeedPaginationInfo(false);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        EventBus.getDefault().unregister(this);
        // Nulls the bound views, so no view field may be used after this point.
        mUnbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeReceived(FeedLikeEvent event) {
        Timber.d("onFeedLikeReceived");
        mPresenter.requestToggleLike(event.feed(), mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedShareReceived(FeedShareEvent event) {
        Timber.d("onFeedShareReceived");
        mPresenter.shareFeed(this, event.feed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedDeleteReceived(FeedDeleteEvent event) {
        Timber.d("onFeedDeleteReceived");
        new ConfirmationDialogBuilder(getContext(), mMenuController)
                .setTitle(R.string.CONFIRMATION)
                .setDescription(R.string.WOULD_LIKE_TO_DELETE_FEED)
                .setNegativeButton(R.string.CANCEL, Dialog::dismiss)
                .setPositiveButton(R.string.DELETE, dialog -> {
                    dialog.dismiss();
                    // The delete request is sent only from the positive button; cancelling just
                    // closes the dialog.
                    mPresenter.requestFeedDelete(event.feed());}
                ).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedEditReceived(FeedEditEvent event) {
        Timber.d("onFeedEditReceived");
        mMenuController.getNavigationController().goEditPost(event.feed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendUserMessageReceived(SendUserMessageEvent event) {
        Timber.d("onSendUserMessageReceived");
        UserProfile userProfile = event.userProfile();
        // Opens the existing conversation when the profile has one, otherwise starts a new chat
        // with a user built from the profile.
        if (userProfile.hasConversation()) {
            mMenuController.getNavigationController().goExistedChatRoom(userProfile.conversation());
        } else {
            mMenuController.getNavigationController().goInitialChatRoom(User.fromUserProfile(userProfile));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Timber.d("onRequestPermissionsResult, requestCode[" + requestCode + "]");
        mPresenter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onFeedDeleted(FeedModel feed) {
        Timber.d("onFeedDeleted " + feed);
        // Other subscribers get the FeedDeletedEvent before the post is removed from this adapter.
        EventBus.getDefault().post(new FeedDeletedEvent());
        mAdapter.deleteFeed(feed);
    }

    @Override
    public void showErrorMessage(RetrofitException error, @Nullable @StringRes Integer errorResId, @Nullable String responseMessage) {
        Timber.d("showErrorMessage");
        mRefreshLayout.setRefreshing(false);
        // Also reached for like and delete failures; clearing the flag lets the next bottom-reach
        // retry a failed page.
        mIsLoading = false;
        ErrorHelper.showToast(getContext(), errorResId, responseMessage);
    }

    @Override
    public void onFocusReached(int position) {
        Timber.d("Focus reached at position: " + position);
        // The payload lets the adapter rebind only the focus state of that item instead of the
        // whole row.
        UI_HANDLER.post(() -> mPendingFocusExecutor.runPending(() ->
                mAdapter.notifyItemChanged(position, new FeedFocusReachedEvent()))
        );
    }

    @Override
    public void onFocusLost(int position) {
        Timber.d("Focus lost at position: " + position);
        UI_HANDLER.post(() ->
                mAdapter.notifyItemChanged(position, new FeedFocusLostEvent())
        );
    }

    @Override
    public void onFeedPaginationInfoResponseSuccess(PaginationResponse<FeedModel> paginationInfo, boolean isPagination) {
        Timber.d("onFeedPaginationInfoResponseSuccess");
        mRefreshLayout.setRefreshing(false);
        mIsLoading = false;
        // Example: a response with isLast true stops further bottom requests until a refresh
        // response reports isLast false.
        mIsLast = paginationInfo.isLast();
        List<FeedModel> feeds = paginationInfo.getData();
        // An empty first page hides the whole list; an empty later page leaves the shown items as
        // they are.
        if (Utils.isEmpty(feeds)) {
            if (!isPagination) mRecycler.setVisibility(View.GONE);
        } else {
            mRecycler.setVisibility(View.VISIBLE);
            // isPagination tells the adapter whether to add these items to the shown ones or
            // replace them.
            mAdapter.updateFeeds(feeds, isPagination);
        }
    }

    private void notifyUserFeedOnResume() {
        mAdapter.notifyItemChanged(mRecyclerScrollFocusAdapter.getFocusedPosition(), new FeedFocusReachedEvent());
    }

    private void notifyUserFeedOnPause() {
        mAdapter.notifyItemChanged(mRecyclerScrollFocusAdapter.getFocusedPosition(), new FeedFocusLostEvent());
    }

    /**
     * Each subclass picks the layout and the divider or spacing between rows.
     */
    protected abstract @LayoutRes int getLayoutId();
    protected abstract RecyclerView.ItemDecoration getItemDecoration();
}
