/*
 * Presenter for the comments screen of a gallery album file. Each request method builds a request
 * model, hands it to the `RequestManager` with an inline `ResponseSubscriber`, and registers the
 * result through `addSubscription`. On success or error the subscriber forwards to the matching
 * callback on `view`. Sharing does not go through a subscriber: it assembles a message and an
 * attachment and passes them to `ShareHelper`. The class keeps no state beyond `view`,
 * `baseContract` and the `RequestManager` taken from it.
 */
package com.ralvevex.app2449.fragment.comments

import android.support.annotation.StringRes
import android.support.v4.app.Fragment

import com.ralvevex.app2449.activity.base.BaseContract
import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.PaginationResponse
import com.ralvevex.app2449.model.comment.CommentModel
import com.ralvevex.app2449.model.comment.EditCommentModel
import com.ralvevex.app2449.model.comment.newcomment.GalleryNewCommentModel
import com.ralvevex.app2449.model.file.ServerAttachment
import com.ralvevex.app2449.model.gallery.AlbumFile
import com.ralvevex.app2449.model.gallery.ToggleAlbumItemLikeModel
import com.ralvevex.app2449.model.tool.ShareMessageBuilder
import com.ralvevex.app2449.util.ShareHelper

import okhttp3.ResponseBody

import timber.log.Timber

class GalleryCommentsPresenter
(
    private val view: CommentsContract.View,
    private val baseContract: BaseContract
) : CommentsContract.Presenter() {

    companion object {
        private val TAG = "GalleryCommentsPresenter"
    }

    // Read once at construction, so later changes to `baseContract.requestManager` are not seen by
    // this presenter.
    private val requestManager: RequestManager = baseContract.requestManager

    // `id` and `count` may be null and are forwarded unchanged. `isPagination` is not sent to the
    // server; it is only echoed back to the view on success, and the error callback does not
    // receive it.
    override fun requestCommentsPaginationInfo(albumFileId: Int, id: Int?, count: Int?, isPagination: Boolean) {
        Timber.v(TAG, "requestCommentsPaginationInfo $albumFileId")
        addSubscription(requestManager.getGalleryAlbumFileCommentsPaginationInfo(albumFileId, id, count,
                object : ResponseSubscriber<PaginationResponse<CommentModel>>() {
                    override fun onSuccess(response: PaginationResponse<CommentModel>) {
                        Timber.v(TAG, "requestCommentsPaginationInfo, onSuccess")
                        view.onCommentsPaginationInfoRequestSuccess(response, isPagination)
                    }

                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                        Timber.v(TAG, "requestCommentsPaginationInfo, onError")
                        view.onCommentsPaginationInfoRequestError(errorId, errorMsg)
                    }
                }))
    }

    override fun postComment(commentsObjectId: Int, comment: String) {
        Timber.v(TAG, "postComment, commentsObjectId $commentsObjectId, comment $comment")
        val model = GalleryNewCommentModel(commentsObjectId, comment)
        addSubscription(requestManager.postGalleryComment(model,
                object : ResponseSubscriber<CommentModel>() {
                    override fun onSuccess(newComment: CommentModel) {
                        Timber.v(TAG, "postComment, onSuccess $newComment")
                        view.onCommentPostSuccess(newComment)
                    }

                    // Post, edit and delete all report failures through the same
                    // `onCommentRequestError` callback, so the view cannot tell from the callback
                    // which action failed.
                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                        Timber.v(TAG, "postComment, onError")
                        view.onCommentRequestError(errorId, errorMsg)
                    }
                }))
    }

    override fun editComment(id: Int, comment: String) {
        Timber.v(TAG, "editComment, id $id, comment $comment")
        // The model is built before the request, so the success callback can return it.
        val model = EditCommentModel(id, comment)
        addSubscription(requestManager.editGalleryComment(model,
                object : ResponseSubscriber<ResponseBody>() {
                    // The response body is ignored; the view receives the locally built
                    // `EditCommentModel`, i.e. the text the user submitted rather than anything
                    // from the server.
                    override fun onSuccess(response: ResponseBody) {
                        Timber.v(TAG, "editComment, onSuccess")
                        view.onCommentEditSuccess(model)
                    }

                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                        Timber.v(TAG, "editComment, onError")
                        view.onCommentRequestError(errorId, errorMsg)
                    }
                }))
    }

    override fun deleteComment(comment: CommentModel) {
        Timber.v(TAG, "deleteComment $comment")
        // Only the comment's id goes to the server, and on success the same `CommentModel`
        // instance is handed back to the view so it can remove that item.
        addSubscription(requestManager.deleteGalleryComment(comment.id(),
                object : ResponseSubscriber<ResponseBody>() {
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

    internal override fun requestToggleLike(itemId: Int) {
        Timber.v(TAG, "requestToggleLike")
        // Only the item id is sent; the response body is ignored, and `onToggleLikeSuccess`
        // carries no like state.
        val toggleLikeModel = ToggleAlbumItemLikeModel(itemId)
        addSubscription(requestManager.toggleAlbumItemLike(toggleLikeModel,
                object : ResponseSubscriber<ResponseBody>() {
                    override fun onSuccess(response: ResponseBody) {
                        Timber.v(TAG, "toggleAlbumItemLike, onSuccess")
                        view.onToggleLikeSuccess()
                    }

                    override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                        Timber.v(TAG, "toggleAlbumItemLike, onError")
                        // Like failures use their own callback, separate from the comment error
                        // path.
                        view.onToggleLikeError(errorId, errorMsg)
                    }
                }))
    }

    internal override fun shareGalleryItem(fragment: Fragment, galleryItem: AlbumFile) {
        // The `!!` throws a `NullPointerException` if the fragment is not attached to a context
        // when sharing is requested.
        val context = fragment.context!!
        val appSettings = baseContract.appConfigStorage().appSettings()
        val message = ShareMessageBuilder.createShareGalleryMessage(context, appSettings.shareConfig.app)
        // The attachment carries only the gallery file's name, with type fixed at 0.
        val file = ServerAttachment(name = galleryItem.fileName, type = 0)
        ShareHelper(fragment, message, file, requestManager, baseContract.appConfigStorage().appBrand()).share()
    }

    override fun saveCommentCount(commentsObjectId: Int, count: Int) {
        // Comment count is not stored for gallery items
    }
}
