/*
 * Issues the network calls behind the feed list and passes their results back to the view. Feed
 * pages, like toggles and deletes all run as subscribers handed to addSubscription, with every
 * error routed to the view's showErrorMessage. mLastId carries the paging cursor between calls:
 * each non-empty page stores the id of its last item, and the next paginated request sends it.
 * Sharing runs through a ShareHelper that onPause tries to cancel.
 */
package com.ralvevex.app2449.fragment.history.myfeedlist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.fragment.feed.newsfeed.ToggleLikeSubscriber;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.model.settings.AppBrand;
import com.ralvevex.app2449.model.settings.AppSettings;
import com.ralvevex.app2449.util.ShareHelper;
import com.ralvevex.app2449.util.Utils;

import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

class MyFeedListPresenter extends MyFeedListContract.Presenter {

    /**
     * Like failures are shown the same way as feed and delete failures, which also clears the
     * view's loading state.
     */
    private final ToggleLikeSubscriber.OnErrorListener mOnToggleLikeError = new ToggleLikeSubscriber.OnErrorListener() {
        @Override
        public void onError(RetrofitException exception, @Nullable @StringRes Integer messageResId, @Nullable String message) {
            mView.showErrorMessage(exception, messageResId, message);
        }
    };

    private final MyFeedListContract.View mView;

    private final RequestManager mRequestManager;
    private final AppBrand mAppBrand;
    private final AppSettings mAppSettings;
    private Integer mLastId;
    private ShareHelper mShareHelper;

    /**
     * Reads the request manager, brand and settings once from the controller; they stay fixed for
     * the presenter's life.
     */
    MyFeedListPresenter(MyFeedListContract.View view, MenuController menuController) {
        mRequestManager = menuController.getRequestManager();
        mAppBrand = menuController.appConfigStorage().appBrand();
        mAppSettings = menuController.appConfigStorage().appSettings();
        mView = view;
    }

    @Override
    public void onPause() {
        Timber.d("onPause");
        if (mShareHelper != null) {
            // Only the most recent share is cancelled, since each shareFeed replaces mShareHelper.
            mShareHelper.attemptCancelTask();
        }
    }

    @Override
    public void requestToggleLike(FeedModel feed, RecyclerView.Adapter adapter) {
        Timber.d("requestToggleLike");
        // A new subscriber per tap, so concurrent toggles on different posts do not share state.
        ToggleLikeSubscriber responseSubscriber = new ToggleLikeSubscriber(mRequestManager);
        addSubscription(responseSubscriber);
        responseSubscriber.request(feed, adapter, mOnToggleLikeError);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult");
    }

    @Override
    public void shareFeed(Fragment fragment, FeedModel feed) {
        Timber.d("shareFeed");
        mShareHelper = new ShareHelper(fragment, getSharedText(feed), feed.firstAttachment(), mRequestManager, mAppBrand);
        mShareHelper.share();
    }

    @Override
    public void requestFeedDelete(FeedModel feed) {
        Timber.d("requestFeedDelete");
        // The view is told of the deletion only after the server call succeeds.
        addSubscription(mRequestManager.deleteFeed(feed.id(), new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                mView.onFeedDeleted(feed);
            }

            @Override
            public void onError(RetrofitException error, @Nullable @StringRes Integer errorResId, @Nullable String responseMessage) {
                mView.showErrorMessage(error, errorResId, responseMessage);
            }
        }));
    }

    private String getSharedText(FeedModel feed) {
        // Example: description "Hi" and id 42 give "Hi", a line break, then the share link built
        // for "42" from the share config.
        return feed.getDescription() + "\n" +
                ShareHelper.getFeedShareLink(mAppSettings.getShareConfig(), String.valueOf(feed.id()));
    }

    @Override
    void requestUserFeedList(boolean isPagination) {
        Timber.d("requestUserFeedList");
        // A refresh or first load drops the cursor to null; a paginated request keeps the stored
        // one.
        mLastId = isPagination ? mLastId : null;
        addSubscription(
                mRequestManager.getMyFeedPaginationInfo(mLastId, null, new ResponseSubscriber<PaginationResponse<FeedModel>>() {
                    @Override
                    public void onSuccess(PaginationResponse<FeedModel> paginationInfo) {
                        Timber.d("requestUserFeedList, onSuccess");
                        List<FeedModel> feeds = paginationInfo.getData();
                        // An empty page leaves the cursor unchanged, so a later request asks after
                        // the same item.
                        if (!Utils.isEmpty(feeds)) {
                            // Example: a page with ids 10, 9 and 8 stores 8, and the next
                            // paginated request passes 8.
                            mLastId = feeds.get(feeds.size() - 1).id();
                        }
                        mView.onFeedPaginationInfoResponseSuccess(paginationInfo, isPagination);
                    }

                    @Override
                    public void onError(RetrofitException exception, @Nullable @StringRes Integer errorResId, @Nullable String responseMessage) {
                        Timber.e("requestUserFeedList, onError");
                        mView.showErrorMessage(exception, errorResId, responseMessage);
                    }
                })
        );
    }
}
