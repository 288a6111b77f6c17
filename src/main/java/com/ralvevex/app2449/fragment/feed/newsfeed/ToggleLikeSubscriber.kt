/*
 * Sends a like-toggle request for one feed item and, if it fails, reverts the item's liked flag
 * and like count and redraws the list. request stores the feed, adapter and listener before
 * passing itself to the request manager as the callback, so onError can reach them. If onError
 * runs before request, the lateinit fields are still unset. A successful response body is ignored.
 */
package com.ralvevex.app2449.fragment.feed.newsfeed

import android.support.annotation.StringRes
import android.support.v7.widget.RecyclerView

import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.model.feed.ToggleFeedLikeModel

import okhttp3.ResponseBody

import timber.log.Timber

class ToggleLikeSubscriber(private val requestManager: RequestManager) : ResponseSubscriber<ResponseBody>() {
    /**
     * One instance tracks one feed at a time, so a second request call overwrites the stored feed,
     * adapter and listener.
     */
    private lateinit var feed: FeedModel
    private lateinit var adapter: RecyclerView.Adapter<*>
    private lateinit var onErrorListener: OnErrorListener

    fun request(feed: FeedModel, adapter: RecyclerView.Adapter<*>, onErrorListener: OnErrorListener) {
        this.feed = feed
        this.adapter = adapter
        this.onErrorListener = onErrorListener

        // Only the feed id is sent.
        val model = ToggleFeedLikeModel(feed.id())
        requestManager.toggleFeedLike(model, this)
    }

    override fun onSuccess(response: ResponseBody) {
        Timber.v(TAG, "onSuccess")
    }

    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
        Timber.v(TAG, "onError")
        onErrorListener.onError(exception, errorId, errorMsg)
        // Undo the like toggle since the request failed
        feed.setIsLiked(!feed.isLiked())
        val likesCount = feed.likesCount()
        // isLiked is read after the flip: liked with 10 likes becomes unliked with 9, and unliked
        // with 10 becomes liked with 11.
        feed.setLikesCount(if (!feed.isLiked()) likesCount - 1 else likesCount + 1)
        // The whole list is redrawn because the feed's position in the adapter is not known here.
        adapter.notifyDataSetChanged()
    }

    interface OnErrorListener {
        fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String)
    }

    companion object {
        private val TAG = ToggleLikeSubscriber::class.java.simpleName
    }
}
