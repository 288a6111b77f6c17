/*
 * Presenter for the comments screen of a feed item, turning view actions into RequestManager calls
 * and sending results back through CommentsContract.View callbacks. Every network call is
 * registered with addSubscription, and each ResponseSubscriber reports success or failure to a
 * matching view method. Liking only reports errors, while comment post, edit and delete all share
 * onCommentRequestError. Comment counts are stored locally through a CommentCounterRepository that
 * is created on first use and registered with addCloseable. Sharing builds text from the feed
 * description plus a share link from the app settings.
 */
package com.ralvevex.app2449.fragment.comments

import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.text.TextUtils

import com.ralvevex.app2449.activity.base.BaseContract
import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.db.model.feed.RCommentCounterModel
import com.ralvevex.app2449.db.repository.feed.CommentCounterRepository
import com.ralvevex.app2449.model.PaginationResponse
import com.ralvevex.app2449.model.comment.CommentModel
import com.ralvevex.app2449.model.comment.EditCommentModel
import com.ralvevex.app2449.model.comment.newcomment.FeedNewCommentModel
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.model.feed.ToggleFeedLikeModel
import com.ralvevex.app2449.model.settings.AppSettings
import com.ralvevex.app2449.util.ShareHelper

import okhttp3.ResponseBody

import timber.log.Timber

class FeedCommentsPresenter(private val view : CommentsContract.View,
                            private val baseContract: BaseContract)
    : CommentsContract.Presenter() {

    /**
     * Taken once from baseContract at construction, so all requests from this presenter go through
     * the same manager.
     */
    private val requestManager: RequestManager = baseContract.requestManager
    private var commentCounterRepository: CommentCounterRepository? = null

    internal override fun requestToggleLike(itemId: Int) {
        // On success only a log entry is written, so the view hears about the toggle only when it
        // fails.
        addSubscription(requestManager.toggleFeedLike(ToggleFeedLikeModel(itemId),
                object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                Timber.v(TAG, "onSuccess")
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                Timber.v(TAG, "onError")
                view.onToggleLikeError(errorId, errorMsg)
            }
        }))
    }

    /**
     * isPagination is not used for the request itself and is passed back unchanged to the view, so
     * the view can tell a first load from a further page.
     */
    internal override fun requestCommentsPaginationInfo(commentsObjectId: Int, lastItemId: Int?, count: Int?, isPagination: Boolean) {
        Timber.v(TAG, "requestCommentsList $commentsObjectId")
        addSubscription(requestManager.getFeedCommentsPaginated(commentsObjectId, lastItemId,
                object : ResponseSubscriber<PaginationResponse<CommentModel>>() {
            override fun onSuccess(response: PaginationResponse<CommentModel>) {
                Timber.v(TAG, "requestCommentsList, onSuccess")
                view.onCommentsPaginationInfoRequestSuccess(response, isPagination)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                Timber.v(TAG, "requestCommentsList, onError")
                view.onCommentsPaginationInfoRequestError(errorId, errorMsg)
            }
        }))
    }

    internal override fun shareFeedItem(fragment: Fragment, feedModel: FeedModel) {
        // The text comes from getSharedText, the media from the item's first attachment, and the
        // brand from the app config storage.
        ShareHelper(fragment, getSharedText(feedModel), feedModel.firstAttachment(),
                null, baseContract.appConfigStorage().appBrand()).share()
    }

    private fun getSharedText(model: FeedModel): String {
        // TextUtils.isEmpty treats null and "" alike, so for example a description "Nice" with
        // link L gives "Nice\nL", and a null or empty description gives "\nL".
        var s = if (TextUtils.isEmpty(model.description)) "" else model.description
        val settings: AppSettings = baseContract.appConfigStorage().appSettings()
        s += "\n" + ShareHelper.getFeedShareLink(settings.shareConfig, model.id().toString())
        return s
    }

    override fun saveCommentCount(feedId: Int, count: Int) {
        // The repository is created only on the first call and then reused; registering it with
        // addCloseable hands it to the presenter's closeable handling.
        if (commentCounterRepository == null) {
            commentCounterRepository = CommentCounterRepository()
            addCloseable(commentCounterRepository!!)
        }
        // Each call stores a fresh counter model holding the feed id and the given count.
        commentCounterRepository!!.add(RCommentCounterModel().apply {
            setFeedId(feedId)
            setCommentCount(count)
        })
    }

    override fun postComment(commentsObjectId: Int, comment: String) {
        Timber.v(TAG, "postComment, commentsObjectId $commentsObjectId, comment $comment")
        val model = FeedNewCommentModel(commentsObjectId, comment)
        // On success the server's comment object is passed to the view, so it carries whatever
        // fields the server filled in.
        addSubscription(requestManager.postComment(model, object : ResponseSubscriber<CommentModel>() {
            override fun onSuccess(newComment: CommentModel) {
                Timber.v(TAG, "postComment, onSuccess $newComment")
                view.onCommentPostSuccess(newComment)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                Timber.v(TAG, "postComment, onError")
                view.onCommentRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun editComment(id: Int, comment: String) {
        Timber.v(TAG, "editComment, id $id, comment $comment")
        val editCommentModel = EditCommentModel(id, comment)
        // The response body is ignored, so the view receives the same EditCommentModel that was
        // sent, holding the id and new text.
        addSubscription(requestManager.editComment(editCommentModel, object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                Timber.v(TAG, "editComment, onSuccess")
                view.onCommentEditSuccess(editCommentModel)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                Timber.v(TAG, "editComment, onError")
                view.onCommentRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun deleteComment(comment: CommentModel) {
        Timber.v(TAG, "deleteComment $comment")
        // Only the comment id goes to the server, and on success the original CommentModel is
        // passed back, so the view can find the item to remove.
        addSubscription(requestManager.deleteComment(comment.id(), object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                Timber.v(TAG, "deleteComment, onSuccess")
                view.onCommentDeleteSuccess(comment)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                Timber.v(TAG, "deleteComment, onError")
                view.onCommentRequestError(errorId, errorMsg)
            }
        }))
    }

    companion object {
        /**
         * A fixed string is used as the log tag passed to Timber in every callback above.
         */
        private val TAG = "FeedCommentsPresenter"
    }
}
