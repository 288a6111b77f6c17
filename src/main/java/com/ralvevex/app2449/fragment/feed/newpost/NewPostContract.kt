/*
 * Declares the view and presenter pair for writing or editing a feed post. The view gets the
 * outcomes of posting, editing, uploading and link preview fetching. It also handles attachment
 * delete and crop clicks and text edits, through the listener and `TextWatcher` interfaces it
 * extends. The presenter starts those requests and holds the flag that limits previews to one.
 */
package com.ralvevex.app2449.fragment.feed.newpost

import android.text.TextWatcher

import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.account.usernamephonesetter.MakeRequestCallback
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.OpenGraph
import com.ralvevex.app2449.model.feed.EditFeedModel
import com.ralvevex.app2449.model.feed.NewFeedModel
import com.ralvevex.app2449.model.file.AttachmentModel
import com.ralvevex.app2449.model.file.UploadedFileModel
import com.ralvevex.app2449.recycler.adapter.feed.PostAttachmentAdapter
import com.ralvevex.app2449.view.feed.BaseNewPostOgView

interface NewPostContract {

    interface View : OnDrawerOptionEnabled, PostAttachmentAdapter.OnAttachmentDeleteClickedListener,
            MakeRequestCallback, TextWatcher, PostAttachmentAdapter.OnAttachmentCropClickedListener {

        fun onFeedPostSuccess()

        fun onFeedEditSuccess()

        /**
         * `errorId` may be null when no string resource applies, while `errorMsg` is always
         * supplied.
         */
        fun onFeedRequestError(errorId: Int?, errorMsg: String)

        fun onUploadSuccess(uploadedFile: UploadedFileModel)

        fun onUploadError(errorId: Int?, errorMsg: String)

        fun setupOgView(ogView: BaseNewPostOgView, ogModel: OpenGraph)

        /**
         * The presenter calls this to get a fresh preview view, then passes it straight back
         * through `setupOgView`.
         */
        fun getOgView(): BaseNewPostOgView
    }

    abstract class Presenter : BasePresenter() {

        abstract fun postFeed(feed: NewFeedModel)

        abstract fun editFeed(feed: EditFeedModel)

        abstract fun upload(attachment: AttachmentModel)

        abstract fun cancelUpload()

        abstract fun executeOgiRequest(text: String)

        /**
         * While this is true, `executeOgiRequest` fetches nothing.
         */
        abstract fun setOgiExists(exists: Boolean)
    }

}
