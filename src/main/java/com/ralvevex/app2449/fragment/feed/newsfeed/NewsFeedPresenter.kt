/*
 * Presenter for the news feed. It turns view requests into RequestManager calls and passes results
 * back through NewsFeedContract.View. Each network call is registered with addSubscription and
 * each local repository with addCloseable, so the base presenter holds them. Paging keeps a
 * cursor, lastId, between calls. The tryGet methods drain one pending item per call from local
 * repositories.
 */
package com.ralvevex.app2449.fragment.feed.newsfeed

import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.db.repository.feed.CommentCounterRepository
import com.ralvevex.app2449.db.repository.feed.EditFeedRepository
import com.ralvevex.app2449.db.repository.feed.EditOwnerRepository
import com.ralvevex.app2449.db.repository.feed.IncomingFeedRepository
import com.ralvevex.app2449.model.PaginationResponse
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.model.settings.AppBrand
import com.ralvevex.app2449.model.settings.AppSettings
import com.ralvevex.app2449.util.ShareHelper

import okhttp3.ResponseBody

import timber.log.Timber

class NewsFeedPresenter(private val view: NewsFeedContract.View,
                        menuController: MenuController) : NewsFeedContract.Presenter() {

    /**
     * Brand, settings, request manager and screen title are read once from menuController in init
     * and are not reloaded later.
     */
    private val requestManager: RequestManager
    private val appBrand: AppBrand
    private val appSettings: AppSettings
    private val serverScreenTitle: String

    /**
     * Paging cursor: the id of the last feed in the most recent non-empty page, or null before the
     * first page and after a refresh.
     */
    private var lastId: Int? = null

    /**
     * Kept between shareFeed and the permission result so the same share can resume or be
     * cancelled in onPause.
     */
    private var shareHelper: ShareHelper? = null

    /**
     * The repositories are created lazily on first use, so a screen that never polls a kind of
     * change never opens that repository.
     */
    private var incomingFeedRepository: IncomingFeedRepository? = null
    private var editOwnerRepository: EditOwnerRepository? = null
    private var commentCounterRepository: CommentCounterRepository? = null
    private var editFeedRepository: EditFeedRepository? = null

    init {
        requestManager = menuController.requestManager
        appBrand = menuController.appConfigStorage().appBrand()
        appSettings = menuController.appConfigStorage().appSettings()
        // 0 is the feed menu type
        this.serverScreenTitle = menuController.menuConfigStorage().findNavigationItemTitle(0)
    }

    override fun onPause() {
        Timber.v(TAG, "onPause")
        if (shareHelper != null) {
            shareHelper!!.attemptCancelTask()
        }
    }

    override fun serverScreenTitle(): String = serverScreenTitle

    override fun shareFeed(fragment: Fragment, model: FeedModel) {
        Timber.v(TAG, "shareFeed")
        shareHelper = ShareHelper(fragment, getSharedText(model), model.firstAttachment(), requestManager, appBrand)
        shareHelper!!.share()
    }

    override fun requestFeedDelete(feed: FeedModel) {
        Timber.v(TAG, "requestFeedDelete")
        addSubscription(requestManager.deleteFeed(feed.id(), object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                view.onFeedDeleted(feed)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                view.showErrorMessage(exception, errorId, errorMsg)
            }
        }))
    }

    override fun requestToggleLike(feed: FeedModel, adapter: RecyclerView.Adapter<*>) {
        Timber.v(TAG, "requestToggleLike")
        val toggleLikeSubscriber = ToggleLikeSubscriber(requestManager)
        // The subscriber is registered before the request is sent.
        addSubscription(toggleLikeSubscriber)
        toggleLikeSubscriber.request(feed, adapter, object : ToggleLikeSubscriber.OnErrorListener {
            override fun onError(exception: RetrofitException, @StringRes integer: Int?, errorMsg: String) {
                view.showErrorMessage(exception, integer, errorMsg)
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        Timber.v(TAG, "onRequestPermissionsResult")
        // The helper is dropped after handling one permission result, so a later result without a
        // new share does nothing.
        if (shareHelper != null) {
            shareHelper!!.onRequestPermissionsResult(requestCode, grantResults)
            shareHelper = null
        }
    }

    /**
     * Creates the repository on first call, shows its first pending feed, then removes that feed,
     * so repeated calls deliver queued posts one at a time.
     */
    override fun tryGetIncomingPost() {
        if (incomingFeedRepository == null) {
            incomingFeedRepository = IncomingFeedRepository()
            addCloseable(incomingFeedRepository)
        }
        val firstFeed = incomingFeedRepository?.first()
        if (firstFeed != null) {
            view.addNewFeed(firstFeed)
            incomingFeedRepository!!.remove(firstFeed)
        }
    }

    /**
     * Same pattern as tryGetIncomingPost, applied to edited owner data.
     */
    override fun tryGetEditedOwnerModel() {
        if (editOwnerRepository == null) {
            editOwnerRepository = EditOwnerRepository()
            addCloseable(editOwnerRepository)
        }
        val editOwnerModel = editOwnerRepository!!.first()
        if (editOwnerModel != null) {
            view.updateOwnerData(editOwnerModel)
            editOwnerRepository!!.remove(editOwnerModel)
        }
    }

    /**
     * Same pattern as tryGetIncomingPost, applied to updated comment counts.
     */
    override fun tryGetCommentsCounter() {
        if (commentCounterRepository == null) {
            commentCounterRepository = CommentCounterRepository()
            addCloseable(commentCounterRepository)
        }
        val rCommentCounterModel = commentCounterRepository!!.first()
        if (rCommentCounterModel != null) {
            view.updateCommentCounter(rCommentCounterModel)
            commentCounterRepository!!.remove(rCommentCounterModel)
        }
    }

    /**
     * Same pattern as tryGetIncomingPost, applied to edited feeds.
     */
    override fun tryGetEditFeed() {
        if (editFeedRepository == null) {
            editFeedRepository = EditFeedRepository()
            addCloseable(editFeedRepository)
        }
        val editFeed = editFeedRepository!!.first()
        if (editFeed != null) {
            view.editFeed(editFeed)
            editFeedRepository!!.remove(editFeed)
        }
    }

    override fun canUserPostFeed(): Boolean {
        return appSettings.canUserPostFeed()
    }

    override fun requestFeedPaginationInfo(isPagination: Boolean) {
        // Example: a page ending in a feed with id 21 sets lastId to 21. The next call with true
        // sends 21; a call with false sends null and starts over.
        lastId = if (isPagination) lastId else null
        addSubscription(requestManager.requestFeedPaginationInfo(
                lastId,
                object : ResponseSubscriber<PaginationResponse<FeedModel>>() {
                    override fun onSuccess(response: PaginationResponse<FeedModel>) {
                        Timber.v(TAG, "requestFeedPaginationInfo, onSuccess")
                        val feedList = response.data
                        // A null or empty page leaves lastId as it was, so another pagination call
                        // sends the same cursor again.
                        if (feedList != null && !feedList.isEmpty()) {
                            lastId = feedList.last().id()
                        }
                        view.onFeedPaginationInfoResponseSuccess(response, isPagination)
                    }

                    override fun onError(exception: RetrofitException, errorId: Int?, errorMsg: String) {
                        Timber.v(TAG, "requestFeedPaginationInfo, onError")
                        view.onFeedListRequestError(exception, errorId, errorMsg)
                    }
                }))
    }

    private fun getSharedText(model: FeedModel): String {
        // The shared text is the description, a newline, then a link built from the share config
        // and the feed id as a string.
        return model.description + "\n" + ShareHelper.getFeedShareLink(appSettings.shareConfig, model.id().toString())
    }

    companion object {

        private val TAG = NewsFeedPresenter::class.java.simpleName
    }
}
