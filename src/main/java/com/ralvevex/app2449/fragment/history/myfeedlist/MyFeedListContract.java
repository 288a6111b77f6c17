/*
 * Declares the contract between the feed list fragment and its presenter. View also extends the
 * scroll focus and swipe refresh listeners, so the fragment that implements it gets those
 * callbacks. Presenter is an abstract class built on BasePresenter, with the package-private
 * methods the fragment calls.
 */
package com.ralvevex.app2449.fragment.history.myfeedlist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.recycler.util.RecyclerScrollFocusAdapter;

interface MyFeedListContract {

    interface View extends RecyclerScrollFocusAdapter.OnFocusScrollListener, SwipeRefreshLayout.OnRefreshListener {
        void onFeedDeleted(FeedModel feed);
        void showErrorMessage(RetrofitException error, @Nullable @StringRes Integer errorResId, @Nullable String responseMessage);
        /**
         * isPagination echoes the flag of the request, so the view can tell an appended page from
         * a restarted list.
         */
        void onFeedPaginationInfoResponseSuccess(PaginationResponse<FeedModel> paginationInfo, boolean isPagination);
    }

    abstract class Presenter extends BasePresenter {
        abstract void onPause();
        /**
         * true continues after the last item received, false starts again from the first page.
         */
        abstract void requestUserFeedList(boolean isPagination);
        abstract void requestToggleLike(FeedModel feed, RecyclerView.Adapter adapter);
        abstract void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults);
        abstract void shareFeed(Fragment fragment, FeedModel feed);
        abstract void requestFeedDelete(FeedModel feed);
    }
}
