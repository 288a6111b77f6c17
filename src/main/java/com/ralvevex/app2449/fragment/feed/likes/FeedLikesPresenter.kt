/*
 * Turns a likes request into a call on the RequestManager taken from the MenuController, then
 * relays the outcome to the view. Each call builds a new ResponseSubscriber. It forwards success
 * to onLikesListRequestSuccess, and it forwards failure, with the exception, string resource id
 * and message, to onLikesListRequestError.
 */
package com.ralvevex.app2449.fragment.feed.likes

import android.support.annotation.StringRes
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.feed.LikeModel
import timber.log.Timber

class FeedLikesPresenter(private val view: FeedLikesContract.View,
                         menuController: MenuController) : FeedLikesContract.Presenter() {

    companion object {
        private val TAG = FeedLikesPresenter::class.java.simpleName
    }

    /**
     * Read once at construction, so the MenuController must already hold its request manager when
     * the fragment builds this presenter.
     */
    private val requestManager: RequestManager = menuController.requestManager

    override fun requestLikesList(feedId: Int) {
        Timber.v(TAG, "requestLikesList $feedId")
        addSubscription(requestManager.getFeedLikes(feedId, object : ResponseSubscriber<List<LikeModel>>() {
            override fun onSuccess(response: List<LikeModel>) {
                Timber.v(TAG, "createGetFeedLikesSubscriber, onSuccess")
                view.onLikesListRequestSuccess(response)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                Timber.v(TAG, "createGetFeedLikesSubscriber, onError")
                view.onLikesListRequestError(exception, errorId, errorMsg)
            }
        }))
    }
}
