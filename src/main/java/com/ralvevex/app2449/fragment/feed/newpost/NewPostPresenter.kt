/*
 * Runs the network work for the new-post screen through the `RequestManager` taken from the
 * `MenuController`, and reports each outcome back to the view. After a successful post or edit,
 * the view is told first and then the server's returned model is saved in a local repository.
 * Uploads pick image or video by attachment type and report only the first returned file. Typed
 * text starts an Open Graph fetch for its last word once a space follows it. The `isOgiUrlExists`
 * flag, set here or by the view, keeps to one preview until it is reset.
 */
package com.ralvevex.app2449.fragment.feed.newpost

import android.net.Uri
import android.support.annotation.StringRes

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.ProgressResponseSubscriber
import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.db.repository.feed.EditFeedRepository
import com.ralvevex.app2449.db.repository.feed.IncomingFeedRepository
import com.ralvevex.app2449.model.OpenGraph
import com.ralvevex.app2449.model.feed.EditFeedModel
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.model.feed.NewFeedModel
import com.ralvevex.app2449.model.file.AttachmentModel
import com.ralvevex.app2449.model.file.UploadedFileModel
import com.ralvevex.app2449.util.HtmlForOgTagParser

import java.io.IOException
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL

import okhttp3.ResponseBody

import timber.log.Timber

class NewPostPresenter(private val view: NewPostContract.View, menuController: MenuController) :
        NewPostContract.Presenter() {

    /**
     * Set to true only after a preview has been shown, or through `setOgiExists`. A failed fetch
     * leaves it false, so the next qualifying text tries again.
     */
    private var isOgiUrlExists: Boolean = false
    private val requestManager: RequestManager = menuController.getRequestManager()

    companion object {
        private val TAG = "NewPostPresenter"
    }

    override fun postFeed(feed: NewFeedModel) {
        Timber.v(NewPostPresenter.TAG, "postFeed")
        addSubscription(requestManager.postFeed(feed, object : ResponseSubscriber<FeedModel>() {
            override fun onSuccess(feed: FeedModel) {
                Timber.v(NewPostPresenter.TAG, "postFeed, onSuccess")
                view.onFeedPostSuccess()
                val repository = IncomingFeedRepository()
                // A new repository is made on each success and registered with `addCloseable`, so
                // its closing is left to the presenter's lifecycle.
                addCloseable(repository)
                repository.add(feed)
            }

            override fun onError(exception: RetrofitException, errorId: Int?, errorMsg: String) {
                Timber.v(NewPostPresenter.TAG, "postFeed, onError")
                view.onFeedRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun editFeed(feed: EditFeedModel) {
        Timber.v(NewPostPresenter.TAG, "editFeed")
        addSubscription(requestManager.editFeed(feed, object : ResponseSubscriber<EditFeedModel>() {
            override fun onSuccess(editFeedModel: EditFeedModel) {
                Timber.v(NewPostPresenter.TAG, "editFeed, onSuccess $editFeedModel")
                view.onFeedEditSuccess()
                val repository = EditFeedRepository()
                addCloseable(repository)
                repository.add(editFeedModel)
            }

            override fun onError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String) {
                Timber.v(NewPostPresenter.TAG, "editFeed, onError")
                view.onFeedRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun cancelUpload() {
        // Delegates entirely to `onDestroy`, so its effect is whatever that teardown does, not
        // something limited to upload requests.
        onDestroy()
    }

    private fun createUploadSubscriber(): ProgressResponseSubscriber<List<UploadedFileModel>> {
        return object : ProgressResponseSubscriber<List<UploadedFileModel>>() {

            /**
             * A null response or an empty list reports nothing. With several files only the first
             * is passed on, so a response of [a, b] gives `onUploadSuccess(a)`.
             */
            override fun onSuccess(response: List<UploadedFileModel>?) {
                if (response == null) {
                    return
                }
                val uploadedFileModel = response.firstOrNull()
                if (uploadedFileModel != null) {
                    view.onUploadSuccess(uploadedFileModel)
                }
            }

            override fun onProgress(percents: Int) {
                // unsupported
            }

            override fun onError(exception: RetrofitException, errorId: Int?, errorMsg: String) {
                view.onUploadError(errorId, errorMsg)
            }
        }
    }

    override fun upload(attachment: AttachmentModel) {
        Timber.v(NewPostPresenter.TAG, "upload $attachment")
        // Type 0 uploads an image and 1 a video. Any other type sends no request and never calls
        // back to the view.
        when (attachment.type()) {
            // image
            0 -> {
                val uri: Uri = attachment.fileUri()
                uploadImage(uri)
            }
            // video
            1 -> {
                val uri: Uri = attachment.fileUri()
                uploadVideo(uri)
            }
        }
    }

    override fun executeOgiRequest(text: String) {
        if (text.isNotEmpty() && text.endsWith(" ")) {
            val str = text.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (str.isNotEmpty()) {
                val htmlUrl = str.last()
                when {
                    !isOgiUrlExists -> {
                        if (isUrlValid(htmlUrl)) {
                            // Unlike the post, edit and upload calls, this result is not passed to
                            // `addSubscription`.
                            requestManager.getWebPage(htmlUrl, object : ResponseSubscriber<ResponseBody>() {

                                override fun onSuccess(response: ResponseBody) {
                                    try {
                                        val parser = HtmlForOgTagParser()
                                        // `string()` reads the whole body and may throw
                                        // `IOException`. When it does, the flag stays false and no
                                        // preview is shown.
                                        val tags = parser.parseHtmlForOgTags(response.string())
                                        val model = OpenGraph(tags)
                                        view.setupOgView(view.getOgView(), model)
                                        isOgiUrlExists = true
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                }

                                // Errors are ignored, leaving `isOgiUrlExists` false.
                                override fun onError(exception: RetrofitException, errorId: Int?, errorMsg: String) {
                                    // unsupported
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    override fun setOgiExists(exists: Boolean) {
        isOgiUrlExists = exists
    }

    private fun isUrlValid(url: String): Boolean {
        var isValid: Boolean
        try {
            URL(url).toURI()
            isValid = true
        } catch (e: MalformedURLException) {
            isValid = false
        } catch (e: URISyntaxException) {
            isValid = false
        }
        return isValid
    }

    private fun uploadImage(imageFile: Uri) {
        Timber.v(TAG, "uploadImage $imageFile")
        addSubscription(requestManager.uploadImage(imageFile, createUploadSubscriber()))
    }

    private fun uploadVideo(videoFile: Uri) {
        Timber.v(TAG, "uploadVideo $videoFile")
        addSubscription(requestManager.uploadVideo(videoFile, createUploadSubscriber()))
    }
}
