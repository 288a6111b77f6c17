/*
 * Defines the two sides of the news feed screen and the calls between them. The presenter starts
 * network work, such as paging the list, deleting a feed or toggling a like, and pulls pending
 * local changes through the tryGet methods. The view receives each result as a single callback: a
 * loaded page, a new, edited or deleted feed, updated owner data, a comment count or an error.
 */
package com.ralvevex.app2449.fragment.feed.newsfeed

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView

import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.db.model.feed.RCommentCounterModel
import com.ralvevex.app2449.db.model.feed.REditOwnerModel
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.PaginationResponse
import com.ralvevex.app2449.model.feed.EditFeedModel
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.util.RecyclerScrollFocusAdapter

interface NewsFeedContract {

    /**
     * Besides its own callbacks, the view must also handle drawer options, swipe-to-refresh and
     * scroll-focus events.
     */
    interface View : OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener, RecyclerScrollFocusAdapter.OnFocusScrollListener {
        fun onFeedListRequestError(exception: RetrofitException, errorId: Int?, errorMsg: String)
        /**
         * isPagination echoes the request flag, so the view can tell an appended page from a fresh
         * first page.
         */
        fun onFeedPaginationInfoResponseSuccess(response: PaginationResponse<FeedModel>, isPagination: Boolean)
        fun addNewFeed(feed: FeedModel)
        fun updateOwnerData(rEditOwnerModel: REditOwnerModel)
        fun editFeed(editFeedModel: EditFeedModel)
        fun onFeedDeleted(feed: FeedModel)
        fun showErrorMessage(exception: RetrofitException, errorId: Int?, errorMsg: String)
        fun updateCommentCounter(rCommentCounterModel: RCommentCounterModel)
    }

    abstract class Presenter : BasePresenter() {
        abstract fun serverScreenTitle(): String
        abstract fun requestFeedDelete(feed: FeedModel)
        /**
         * Passing false restarts from the first page; passing true continues after the last loaded
         * feed.
         */
        abstract fun requestFeedPaginationInfo(isPagination: Boolean)
        abstract fun requestToggleLike(feed: FeedModel, adapter: RecyclerView.Adapter<*>)
        abstract fun shareFeed(fragment: Fragment, feed: FeedModel)
        abstract fun onPause()
        abstract fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray)
        /**
         * Each tryGet call consumes at most one pending local change and forwards it to the view.
         */
        abstract fun tryGetIncomingPost()
        abstract fun tryGetEditedOwnerModel()
        abstract fun tryGetCommentsCounter()
        abstract fun tryGetEditFeed()
        abstract fun canUserPostFeed(): Boolean
    }

}
