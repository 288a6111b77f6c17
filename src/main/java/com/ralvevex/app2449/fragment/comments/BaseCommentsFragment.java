/*
 * Shows the comment thread for either a feed post or a gallery album file, with that item's card
 * above the list and an input row below. The arguments decide which kind of item it is.
 * onViewCreated reads the arguments, builds the matching presenter, adds the card, sets up the
 * list and pull-to-refresh, then asks for the first page. The presenter answers through the
 * CommentsContract.View callbacks further down. Bound clicks and EventBus events both lead to
 * presenter calls, and mEditingCommentId decides whether a send edits an existing comment or posts
 * a new one. Subclasses supply the adapter, the layout and the toolbar title.
 */
package com.ralvevex.app2449.fragment.comments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BaseFragment;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.comment.CommentModel;
import com.ralvevex.app2449.model.comment.EditCommentModel;
import com.ralvevex.app2449.model.eventbus.comment.CommentGalleryLikeEvent;
import com.ralvevex.app2449.model.eventbus.comment.CommentGalleryShareEvent;
import com.ralvevex.app2449.model.eventbus.feed.CommentDeleteEvent;
import com.ralvevex.app2449.model.eventbus.feed.CommentEditEvent;
import com.ralvevex.app2449.model.eventbus.feed.FeedLikeEvent;
import com.ralvevex.app2449.model.eventbus.feed.FeedShareEvent;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.model.gallery.AlbumFile;
import com.ralvevex.app2449.recycler.adapter.comment.BaseCommentAdapter;
import com.ralvevex.app2449.util.AdjustKeyboardUtil;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.SoftKeyboardUtils;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.ralvevex.app2449.view.CommentGalleryView;
import com.ralvevex.app2449.view.feed.BaseFeedView;
import com.ralvevex.app2449.view.feed.blueberry.BlueberryFeedBookingView;
import com.ralvevex.app2449.view.feed.blueberry.BlueberryFeedCouponView;
import com.ralvevex.app2449.view.feed.blueberry.BlueberryFeedEventView;
import com.ralvevex.app2449.view.feed.blueberry.BlueberryFeedImageView;
import com.ralvevex.app2449.view.feed.blueberry.BlueberryFeedMultipleView;
import com.ralvevex.app2449.view.feed.blueberry.BlueberryFeedProductView;
import com.ralvevex.app2449.view.feed.blueberry.BlueberryFeedTextOnlyView;
import com.ralvevex.app2449.view.feed.blueberry.BlueberryFeedUnavailableView;
import com.ralvevex.app2449.view.feed.blueberry.BlueberryFeedVideoView;
import com.ralvevex.app2449.view.feed.blueberry.BlueberryFeedYoutubeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseCommentsFragment extends BaseFragment implements CommentsContract.View {

    public static final String TAG = BaseCommentsFragment.class.getSimpleName();

    /**
     * Argument keys for the two kinds of item. When both are present, the feed model wins, because
     * initPresenter, initContentContainer and getItemId all check mFeedModel first.
     */
    protected static final String EXTRA_FEED_MODEL = "EXTRA_FEED_MODEL";
    protected static final String EXTRA_GALLERY_ITEM = "EXTRA_GALLERY_ITEM";
    @BindView(R.id.toolbar) protected Toolbar mToolbar;
    @BindView(R.id.swipe_refresh) protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view) protected RecyclerView mRecycler;
    @BindView(R.id.main_card_container) protected LinearLayout mCardContainer;
    @BindView(R.id.show_more) protected TextView mShowMore;
    @BindView(R.id.commentText) protected EditText mCommentEditView;
    @BindView(R.id.post_comment) protected ImageView mPostCommentView;
    @BindView(R.id.post_comment_view_flipper) protected ViewFlipper mViewFlipper;
    @BindView(R.id.post_comment_progress) protected ProgressBar mProgressBar;
    @BindView(R.id.save) protected TextView mSaveButton;

    /**
     * Built once per view in initRecyclerView from getCommentAdapter. Every later callback assumes
     * it exists.
     */
    protected BaseCommentAdapter mAdapter;
    protected MenuController mMenuController;
    protected CommentsContract.Presenter mPresenter;
    /**
     * Id of the comment being edited, or null when the input posts a new comment. It is set by a
     * CommentEditEvent and cleared on edit success or on a failed request.
     */
    protected Integer mEditingCommentId;
    protected Unbinder mUnbinder;
    protected FeedModel mFeedModel;
    protected AlbumFile mAlbumFile;
    /**
     * Holds the last page that loaded successfully, and is set back to null when a page request
     * fails.
     */
    protected PaginationResponse<CommentModel> mCommentPaginationInfo;

    /**
     * Recreated in every onStart and disabled in onStop, so it is only active while the fragment
     * is visible.
     */
    private AdjustKeyboardUtil mAdjustKeyboardUtil;
    /**
     * Set only for feed items and stays null for gallery items, which is why onToggleLikeError
     * checks it.
     */
    private BaseFeedView mContentView;

    /**
     * Called once per view creation, from initRecyclerView.
     */
    abstract BaseCommentAdapter getCommentAdapter();

    /**
     * Called from onResume with the COMMENTS string, so the title is applied again each time the
     * fragment returns to the foreground.
     */
    abstract void setToolbarTitle(String title);

    /**
     * Inflated in onCreateView, and must contain every view id bound above.
     */
    abstract int getLayoutRes();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        // Kept for the presenters, the card views, the account check in initContentContainer and
        // the brand colour in initSwipeRefresh.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Binding happens here, before onViewCreated touches any bound field. The Unbinder is
        // released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Registered for the lifetime of the view and unregistered in onDestroyView, so the
        // subscriber methods below only fire while the bound views exist.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mFeedModel = (FeedModel) getArguments().getSerializable(EXTRA_FEED_MODEL);
            mAlbumFile = (AlbumFile) getArguments().getSerializable(EXTRA_GALLERY_ITEM);
        }
        // The presenter, card, list and refresh layout must all be ready before the request below.
        // Its callbacks write to mAdapter and mRefreshLayout.
        initPresenter();
        initContentContainer();
        initRecyclerView();
        initSwipeRefresh();
        // With null cursors and updateList false, the first page reaches mAdapter.add in
        // onCommentsPaginationInfoRequestSuccess.
        mPresenter.requestCommentsPaginationInfo(getItemId(), null, null, false);
        // Fields outlive the view. An edit started before the view was rebuilt is therefore marked
        // again on the new adapter.
        if (mEditingCommentId != null) {
            mAdapter.setEditingCommentId(mEditingCommentId);
        }
    }

    private void initContentContainer() {
        if (mFeedModel != null) {
            BaseFeedView contentView;
            // Pick the feed card view matching the feed type
            switch (mFeedModel.type(mMenuController.getAccountManager().isAccountExist())) {
                case 0:
                    contentView = new BlueberryFeedTextOnlyView(getContext()).setMenuController(mMenuController);
                    break;
                case 1:
                    contentView = new BlueberryFeedImageView(getContext()).setMenuController(mMenuController);
                    break;
                case 2:
                    contentView = new BlueberryFeedVideoView(getContext()).setMenuController(mMenuController);
                    break;
                case 3:
                    contentView = new BlueberryFeedMultipleView(getContext()).setMenuController(mMenuController);
                    break;
                case 4:
                case 5:
                    contentView = new BlueberryFeedProductView(getContext()).setMenuController(mMenuController);
                    break;
                case 6:
                    contentView = new BlueberryFeedUnavailableView(getContext()).setMenuController(mMenuController);
                    break;
                case 7:
                    contentView = new BlueberryFeedYoutubeView(getContext()).setMenuController(mMenuController);
                    break;
                case 8:
                    contentView = new BlueberryFeedBookingView(getContext()).setMenuController(mMenuController);
                    break;
                case 9:
                    contentView = new BlueberryFeedEventView(getContext()).setMenuController(mMenuController);
                    break;
                case 10:
                    contentView = new BlueberryFeedCouponView(getContext()).setMenuController(mMenuController);
                    break;
                default:
                    throw new IllegalArgumentException("Feed type is not support");
            }
            mContentView = contentView;
            // The card's own comments area is hidden, and it is bound with a new empty
            // SparseBooleanArray and position 0.
            mContentView.hideCommentsContainer();
            mContentView.bindModel(mFeedModel, new SparseBooleanArray(), 0);
            // Index 0 places the card before any other child of the container.
            mCardContainer.addView(mContentView, 0);
        } else if (mAlbumFile != null) {
            CommentGalleryView contentView = new CommentGalleryView(getContext())
                    .setMenuController(mMenuController);
            contentView.bindModel(mAlbumFile);
            mCardContainer.addView(contentView, 0);
        } else {
            // In practice initPresenter runs first and throws the same exception, so this branch
            // is only reached if that order changes.
            throw new IllegalArgumentException("Comments object not support");
        }
    }

    private void initRecyclerView() {
        mRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = getCommentAdapter();
        mRecycler.setAdapter(mAdapter);
    }

    private void initSwipeRefresh() {
        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        // Passing this works because the fragment is a refresh listener through its supertypes. A
        // swipe leads to onRefresh below.
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void initPresenter() {
        if (mFeedModel != null) {
            mPresenter = new FeedCommentsPresenter(this, mMenuController);
        } else if (mAlbumFile != null) {
            mPresenter = new GalleryCommentsPresenter(this, mMenuController);
        } else {
            throw new IllegalArgumentException("Comments object not support");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getView is non-null here because onStart follows onViewCreated.
        mAdjustKeyboardUtil = new AdjustKeyboardUtil(getActivity(), getView());
        mAdjustKeyboardUtil.enable();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAdjustKeyboardUtil.disable();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        setToolbarTitle(getString(R.string.COMMENTS));
    }

    /**
     * Exactly one of Post and Save is visible at a time. Save shows while editing and Post
     * otherwise, and both clicks end in createOnEditFeed.
     */
    private void showSaveButton() {
        mPostCommentView.setVisibility(View.GONE);
        mSaveButton.setVisibility(View.VISIBLE);
    }

    private void showPostButton() {
        mPostCommentView.setVisibility(View.VISIBLE);
        mSaveButton.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        // Guarded because unbind nulls the bound fields.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        // Stores the adapter's current item count as the comment count. This must run before
        // unbind, while mAdapter and the presenter are still usable.
        mPresenter.saveCommentCount(getItemId(), mAdapter.getItemCount());
        mUnbinder.unbind();
        // Unregistering here stops events from reaching subscriber methods that would touch the
        // now-null views.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.post_comment)
    public void postCommentClicked() {
        Timber.d("postCommentClicked");
        createOnEditFeed();
    }

    @OnClick(R.id.save)
    public void onSaveClick() {
        Timber.d("onSaveClick");
        createOnEditFeed();
    }

    @OnClick(R.id.show_more)
    public void onShowMoreClick() {
        Timber.d("onShowMoreClick");
        // Passes the adapter's last comment id as the cursor and updateList true, so the returned
        // page goes through mAdapter.updateList.
        mPresenter.requestCommentsPaginationInfo(getItemId(), mAdapter.getLastCommentId(), null, true);
    }

    /**
     * Both the Post and Save buttons land here. The text is trimmed first, so input of only spaces
     * counts as empty, shows a toast and sends nothing.
     */
    private void createOnEditFeed() {
        String comment = mCommentEditView.getText().toString().trim();
        if (Utils.isEmpty(comment)) {
            ShowToastHelper.show(getContext(), R.string.PLEASE_TYPE_A_COMMENT, ToastType.INFO);
        } else {
            makePostRequest(comment);
        }
    }

    private void makePostRequest(String comment) {
        // Flips to the next child while the request runs. Every post, edit and error callback
        // flips back with showPrevious.
        mViewFlipper.showNext();
        if (mEditingCommentId != null) {
            mPresenter.editComment(mEditingCommentId, comment);
        } else {
            mPresenter.postComment(getItemId(), comment);
        }
    }

    @Override
    public void onRefresh() {
        Timber.d("onRefresh");
        mRefreshLayout.setRefreshing(true);
        // Repeats the first-page request with the same arguments as onViewCreated. The success and
        // error callbacks both stop the spinner.
        mPresenter.requestCommentsPaginationInfo(getItemId(), null, null, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentDeleteReceived(final CommentDeleteEvent event) {
        Timber.d("onCommentDeleteReceived");
        // The row is removed from the adapter only in onCommentDeleteSuccess, so a failed delete
        // leaves the list unchanged.
        mPresenter.deleteComment(event.comment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEditReceived(final CommentEditEvent event) {
        Timber.d("onCommentEditReceived");
        showSaveButton();
        final CommentModel commentModel = event.comment();
        // Remembering the id switches the next send from postComment to editComment, until an edit
        // succeeds or a request fails.
        mEditingCommentId = commentModel.id();
        mAdapter.setEditingCommentId(mEditingCommentId);
        mCommentEditView.setText(commentModel.text());
        mCommentEditView.requestFocus();
        SoftKeyboardUtils.showKeyboard(getActivity(), mCommentEditView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGalleryItemShareReceived(final CommentGalleryShareEvent event) {
        Timber.d("onGalleryItemShareReceived");
        mPresenter.shareGalleryItem(this, event.galleryItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedShareReceived(final FeedShareEvent event) {
        Timber.d("onFeedShareReceived");
        // Shares mFeedModel and ignores the event's contents.
        mPresenter.shareFeedItem(this, mFeedModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGalleryItemLikeEvent(final CommentGalleryLikeEvent event) {
        Timber.d("onGalleryItemLikeEvent");
        // Both like events toggle the like on this fragment's own item id, whatever the event
        // carries.
        mPresenter.requestToggleLike(getItemId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGalleryItemLikeEvent(final FeedLikeEvent event) {
        Timber.d("onGalleryItemLikeEvent");
        mPresenter.requestToggleLike(getItemId());
    }

    @Override
    public void onCommentsPaginationInfoRequestSuccess(PaginationResponse<CommentModel> paginationInfo, boolean updateList) {
        Timber.d("onCommentsPaginationInfoRequestSuccess");
        mRefreshLayout.setRefreshing(false);
        // Show more is hidden on the last page and shown otherwise, even when the page is empty.
        setMoreButtonVisibility(paginationInfo.isLast());
        mCommentPaginationInfo = paginationInfo;
        List<CommentModel> comments = paginationInfo.getData();
        // An empty page leaves the list unchanged, but the stored page info and the Show more
        // button are still updated.
        if (!Utils.isEmpty(comments)) {
            if (updateList) {
                mAdapter.updateList(paginationInfo.getData());
            } else {
                mAdapter.add(comments);
            }
        }
    }

    private void setMoreButtonVisibility(boolean isLast) {
        final int visibility = isLast ? View.GONE : View.VISIBLE;
        mShowMore.setVisibility(visibility);
    }

    @Override
    public void onCommentsPaginationInfoRequestError(Integer messageResId, String error) {
        Timber.d("onCommentsPaginationInfoRequestError");
        mRefreshLayout.setRefreshing(false);
        ErrorHelper.showToast(getContext(), messageResId, error);
        mCommentPaginationInfo = null;
    }

    @Override
    public void onCommentPostSuccess(CommentModel commentModel) {
        Timber.d("onCommentPostSuccess");
        mViewFlipper.showPrevious();
        ShowToastHelper.show(getContext(), R.string.COMMENT_WAS_POSTED, ToastType.SUCCESS);
        mCommentEditView.getText().clear();
        mAdapter.add(commentModel);
        SoftKeyboardUtils.hideKeyboard(getActivity());
        // Scrolls to position count minus one. With 5 rows this is position 4, the last row.
        mRecycler.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public void onCommentEditSuccess(EditCommentModel editComment) {
        Timber.d("onCommentEditSuccess");
        mViewFlipper.showPrevious();
        ShowToastHelper.show(getContext(), R.string.COMMENT_WAS_EDITED, ToastType.SUCCESS);
        mCommentEditView.getText().clear();
        // Only the row with the returned id gets new text. Clearing mEditingCommentId and
        // restoring Post makes the next send a new comment.
        mAdapter.edit(editComment.id(), editComment.text());
        mEditingCommentId = null;
        showPostButton();
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onCommentDeleteSuccess(CommentModel comment) {
        Timber.d("onCommentDeleteSuccess");
        ShowToastHelper.show(getContext(), R.string.COMMENT_WAS_DELETED, ToastType.SUCCESS);
        mAdapter.delete(comment);
    }

    @Override
    public void onCommentRequestError(@StringRes Integer messageResId, String error) {
        Timber.e("onCommentRequestError");
        ErrorHelper.showToast(getContext(), messageResId, error);
        // Flips the input row back from its request state, as the success callbacks do.
        mViewFlipper.showPrevious();
        // Any failed post or edit restores the Post button and clears mEditingCommentId. A
        // later send posts a new comment.
        mEditingCommentId = null;
        showPostButton();
    }

    @Override
    public void onToggleLikeSuccess() {
        Timber.d("onToggleLikeSuccess");
    }

    @Override
    public void onToggleLikeError(Integer messageResId, String error) {
        Timber.d("onToggleLikeError");
        ErrorHelper.showToast(getContext(), messageResId, error);
        if (mContentView != null) {
            // Gallery items have no card view here, so for them only the error toast appears.
            mContentView.unlikeFeed();
        }
    }

    private int getItemId() {
        // Uses the feed id when a feed model exists, otherwise the album file id. onViewCreated
        // has already thrown if neither exists.
        return mFeedModel != null ? mFeedModel.id() : mAlbumFile.getId();
    }

}
