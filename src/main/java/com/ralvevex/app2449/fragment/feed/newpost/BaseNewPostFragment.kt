/*
 * An abstract fragment for composing a feed post. It either creates a new post or edits an
 * existing one, with image and video attachments and an optional link preview. Subclasses supply
 * the layout, the attachment layout manager, the recycler constraints and the toolbar title. The
 * mode is chosen once, from the arguments, as a FeedOperationBehavior that collects the text,
 * attachments and open graph data and then sends the matching presenter request. Sending first
 * uploads local attachments one at a time: each upload callback starts the next, and the request
 * goes out only after none are left.
 */
package com.ralvevex.app2449.fragment.feed.newpost

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.ImageCropActivity
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.account.usernamephonesetter.MakeRequestCallback
import com.ralvevex.app2449.fragment.account.usernamephonesetter.UserDataPopupHelper
import com.ralvevex.app2449.model.OpenGraph
import com.ralvevex.app2449.model.feed.EditFeedModel
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.model.feed.NewFeedModel
import com.ralvevex.app2449.model.file.AttachmentModel
import com.ralvevex.app2449.model.file.FeedAttachment
import com.ralvevex.app2449.model.file.ServerAttachment
import com.ralvevex.app2449.model.file.UploadedFileModel
import com.ralvevex.app2449.recycler.adapter.feed.PostAttachmentAdapter
import com.ralvevex.app2449.recycler.decoration.HorizontalSpaceItemDecoration
import com.ralvevex.app2449.util.AdjustKeyboardUtil
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.SoftKeyboardUtils
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.picker.PickerOpenerHelper
import com.ralvevex.app2449.util.picker.ResourceUriListener
import com.ralvevex.app2449.util.toast.ShowToastHelper
import com.ralvevex.app2449.util.toast.ToastType
import com.ralvevex.app2449.view.feed.BaseNewPostOgView

import de.hdodenhof.circleimageview.CircleImageView

import rx.Observable

import timber.log.Timber

abstract class BaseNewPostFragment : BaseFragment(), NewPostContract.View {

    val toolbar: Toolbar by view(R.id.toolbar)
    val contentRoot: ConstraintLayout by view(R.id.contentRoot)
    val userImage: CircleImageView by view(R.id.userImage)
    private val commentView: EditText by view(R.id.commentText)
    val sendImage: ImageView by view(R.id.sendImage)
    val attachmentsRecycler: RecyclerView by view(R.id.attachmentsRecycler)
    private val ogTagViewContainer: FrameLayout by view(R.id.ogContainer)

    /**
     * These four views share one click handler, onAttachOptionClicked, which tells them apart by
     * view id.
     */
    private val takePhoto: View by view(R.id.takePhoto)
    private val pickPhotos: View by view(R.id.pickPhotos)
    private val takeVideo: View by view(R.id.takeVideo)
    private val pickVideos: View by view(R.id.pickVideos)

    // attachment type 0 = image, 1 = video
    private var pickerOpenerHelper: PickerOpenerHelper = PickerOpenerHelper()
            .addImagePicker(createUriListener(this, 0))
            .addVideoPicker(createUriListener(this, 1))

    /**
     * Applied to the attachment recycler in initRecycler before the adapter is set.
     */
    internal abstract fun getLayoutManager(): RecyclerView.LayoutManager
    /**
     * This same list instance is handed to the adapter, so it must be changed in place (add,
     * remove, clear) and never reassigned, or the adapter would keep showing the old list. It
     * holds local and server attachments together, in display and send order.
     */
    protected lateinit var attachments: ArrayList<FeedAttachment>
    private lateinit var attachmentAdapter: RecyclerView.Adapter<*>

    internal abstract fun getLayoutRes(): Int

    /**
     * Created in onViewCreated, so no presenter call can be made before that point.
     */
    lateinit internal var presenter: NewPostContract.Presenter
    protected lateinit var menuController: MenuController
    /**
     * The local attachment most recently passed to presenter.upload. onUploadSuccess stores the
     * result into it, and it becomes null once no local attachment still needs uploading.
     */
    private var uploadingAttachment: AttachmentModel? = null

    /**
     * Set once in initViewsFromArgs from whether an edited feed was passed. onResume and the send
     * path read it afterwards.
     */
    private lateinit var operationBehavior: FeedOperationBehavior
    /**
     * Only filled in edit mode, from the edited feed. Deleting an attachment in the UI also
     * removes it here.
     */
    private var serverAttachments: MutableList<ServerAttachment>? = null

    /**
     * A strategy for the two modes. The fragment feeds it text, attachments and the open graph
     * preview, then calls makeRequest to send whatever it has collected.
     */
    interface FeedOperationBehavior {
        fun setText(text: String)
        fun setAttachments(attachments: List<ServerAttachment>)
        fun setOpenGraphData(openGraph: OpenGraph?)
        fun makeRequest(presenter: NewPostContract.Presenter)
        fun screenTitleId(): Int
    }

    /**
     * Lazy because the fragment view does not exist until onCreateView returns. The first access
     * is in onStart, after the view is created.
     */
    private val adjustKeyboardUtil by lazy { AdjustKeyboardUtil(activity!!, view) }

    override fun isDrawerEnabled(): Boolean {
        return false
    }

    /**
     * The host activity is cast to MenuController here. This must happen before onViewCreated,
     * which uses menuController to build the presenter and load the user image.
     */
    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        Timber.v(BaseNewPostFragment.TAG, "onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    /**
     * Attachments are restored from saved state here, so they already exist when initRecycler
     * hands the list to the adapter. If nothing was saved, the list starts empty.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.v(BaseNewPostFragment.TAG, "onCreateView")
        attachments = savedInstanceState?.getParcelableArrayList<FeedAttachment>(BaseNewPostFragment.PARAM_ATTACHMENTS) ?: ArrayList<FeedAttachment>()
        return inflater.inflate(getLayoutRes(), container, false)
    }

    /**
     * The order matters. The presenter must exist before initViewsFromArgs calls setOgiExists. The
     * attachment list must be final before initRecycler. Listeners come last, so the text set from
     * the arguments does not fire afterTextChanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v(BaseNewPostFragment.TAG, "onViewCreated")
        presenter = NewPostPresenter(this, menuController)
        initViewsFromArgs()
        initUserImage()
        initRecycler()
        setListeners()
    }

    /**
     * A FeedModel in the arguments selects edit mode. In that case a non-empty server attachment
     * list replaces whatever onCreateView restored from saved state.
     */
    private fun initViewsFromArgs() {
        val args = arguments
        val feedModel = args?.getSerializable(BaseNewPostFragment.EDITING_FEED_EXTRA) as? FeedModel
        if (feedModel != null) {
            operationBehavior = EditPostOperation(feedModel.id())
            commentView.setText(feedModel.description)
            serverAttachments = feedModel.attachments()
            serverAttachments?.let {
                if (it.isNotEmpty()) {
                    attachments.clear()
                    attachments.addAll(it.map { FeedAttachment.newServerAttachmentInstance(it) })
                }
            }
            // The text watcher is not attached yet, so the send icon state for the initial text is
            // set here by hand.
            feedModel.description?.let {
                if (it.isNotEmpty()) {
                    initSendImageColor(it)
                }
            }
            // An existing preview is shown, and the presenter is told one is present.
            feedModel.openGraph?.let {
                setupOgView(getOgView(), it)
                presenter.setOgiExists(true)
            }
        } else {
            // A new post starts with focus and the keyboard on the comment field.
            operationBehavior = NewPostOperation()
            commentView.requestFocus()
            SoftKeyboardUtils.showKeyboard(activity!!, commentView)
        }
    }

    /**
     * A null or empty image name both lead to the placeholder, because the null-safe check falls
     * back to false.
     */
    private fun initUserImage() {
        val account = menuController.getAccountManager().restoreAccount()
        val imageName = account?.imageName()
        if (imageName?.isNotEmpty() ?: false) {
            menuController.getImageDownloader().downloadArtyGeekImage(imageName!!, R.drawable.image_placeholder, userImage)
        } else {
            userImage.setImageResource(R.drawable.placeholder_user_image)
        }
    }

    /**
     * The message is trimmed before checking. For example, "  " becomes empty and only shows a
     * toast. Otherwise the popup helper gets this fragment as the callback that continues the
     * send.
     */
    private fun setListeners() {
        for (view in arrayOf(takePhoto, pickPhotos, takeVideo, pickVideos)) {
            view.setOnClickListener(this@BaseNewPostFragment::onAttachOptionClicked)
        }
        commentView.addTextChangedListener(this@BaseNewPostFragment)
        sendImage.setOnClickListener {
            val feedMessage = commentView.text.toString().trim()
            if (feedMessage.isNotEmpty()) {
                UserDataPopupHelper.showEnterUserDataPopupIfNecessary(feedMessage, menuController,
                        fragmentManager!!, this@BaseNewPostFragment as MakeRequestCallback)
            } else {
                ShowToastHelper.show(context, R.string.PLEASE_TYPE_A_COMMENT, ToastType.INFO)
            }
        }
    }

    /**
     * At or above ATTACHMENT_LIMIT no picker opens. For example, with 4 attachments the toast
     * shows the limit 4. Below it, the view id picks gallery or camera and photo or video.
     */
    private fun onAttachOptionClicked(view: View) {
        if (attachments.size >= ATTACHMENT_LIMIT) {
            val message = getString(R.string.YOU_HAVE_REACHED_MAXIMUM_ATTACHMENTS, ATTACHMENT_LIMIT)
            ShowToastHelper.show(context, message, ToastType.INFO)
        } else {
            when (view.id) {
                R.id.pickPhotos -> pickerOpenerHelper.openGalleryPhotoPicker(this@BaseNewPostFragment)
                R.id.pickVideos -> pickerOpenerHelper.openGalleryVideoPicker(this@BaseNewPostFragment)
                R.id.takePhoto -> pickerOpenerHelper.openPhotoCamera(this@BaseNewPostFragment)
                R.id.takeVideo -> pickerOpenerHelper.openVideoCamera(this@BaseNewPostFragment)
            }
        }
    }

    /**
     * Keyboard adjustment is active only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        adjustKeyboardUtil.enable()
    }

    override fun onStop() {
        super.onStop()
        adjustKeyboardUtil.disable()
    }

    /**
     * The adapter gets this fragment twice as a listener, so deletes and crops come back to
     * onAttachmentDeleteClicked and onAttachmentCropClicked.
     */
    private fun initRecycler() {
        attachmentsRecycler.setHasFixedSize(true)
        attachmentsRecycler.layoutManager = getLayoutManager()
        val context = attachmentsRecycler.context
        attachmentsRecycler.addItemDecoration(HorizontalSpaceItemDecoration(context))
        val feedType = menuController.appConfigStorage().appStyle().templateFeedType()
        attachmentAdapter = PostAttachmentAdapter(attachments, feedType, menuController, this, this)
        attachmentsRecycler.adapter = attachmentAdapter
        initRecyclerConstraints()
    }

    internal abstract fun initRecyclerConstraints()

    /**
     * Called by the picker URI listeners and after a crop. The new attachment goes to the end of
     * the list, and the whole adapter is refreshed.
     */
    internal fun addLocalAttachment(attachment: AttachmentModel) {
        attachments.add(FeedAttachment.newLocalAttachmentInstance(attachment))
        attachmentAdapter.notifyDataSetChanged()
    }

    /**
     * Both the attachment list and the picker helper's state are saved, so a pending camera or
     * gallery result can still be matched after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(PARAM_ATTACHMENTS, attachments)
        pickerOpenerHelper.saveState(outState)
    }

    /**
     * Picker state is only restored when a saved bundle exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            pickerOpenerHelper.restoreState(savedInstanceState)
            return
        }
    }

    /**
     * The title is set again on each resume from the mode: new post or edit post.
     */
    override fun onResume() {
        super.onResume()
        Timber.v(BaseNewPostFragment.TAG, "onResume")
        val screenTitleId = operationBehavior.screenTitleId()
        setToolbarTitle(getString(screenTitleId))
    }

    override fun onPause() {
        super.onPause()
        Timber.v(BaseNewPostFragment.TAG, "onPause")
        SoftKeyboardUtils.hideKeyboard(activity)
    }

    override fun getPresenter(): BasePresenter {
        return presenter as BasePresenter
    }

    internal abstract fun setToolbarTitle(title: String)

    /**
     * A hook that does nothing by default. It is called with the initial description in edit mode
     * and with the full text after every edit.
     */
    protected open fun initSendImageColor(desc: String) {
    }

    /**
     * Permission results go to the picker helper, which asked for them.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.v(BaseNewPostFragment.TAG, "onRequestPermissionsResult")
        pickerOpenerHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Only a successful crop result is handled here. A cancelled crop, and every other request
     * code, falls through to the picker helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.v(BaseNewPostFragment.TAG, "onActivityResult")
        // request code 10: result of the image crop screen
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            getImageCropResult(data!!)
        } else {
            pickerOpenerHelper.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    /**
     * The first attachment whose local file URI equals the original image is removed through
     * onAttachmentDeleteClicked, which also cancels its upload if one is running. The cropped
     * image is then added as a new image at the end of the list. This observable has no scheduler,
     * so it runs synchronously and the removal finishes before the add.
     */
    private fun getImageCropResult(data: Intent) {
        val croppedImageUri = Uri.parse(data.getStringExtra("EXTRA_CROPPED_IMAGE"))
        val originalImageUri = Uri.parse(data.getStringExtra("EXTRA_ORIGINAL_IMAGE"))
        Observable.just(attachments)
                .flatMap { Observable.from(it) }
                .takeFirst { feedAttachment -> feedAttachment.localAttachment()?.fileUri() == originalImageUri }
                .subscribe { onAttachmentDeleteClicked(it) }
        addAttachment(croppedImageUri, 0)
    }

    private fun addAttachment(resourceUri: Uri, resourceType: Int) {
        addLocalAttachment(AttachmentModel(resourceUri, resourceType))
    }

    /**
     * Editing is locked before sending so the text cannot change mid-request. With no attachments
     * the request goes out at once.
     */
    override fun makeRequest(feedMessage: String) {
        operationBehavior.setText(feedMessage)
        disableCommentEdit()
        if (!attachments.isEmpty()) {
            uploadAttachments()
        } else {
            operationBehavior.makeRequest(presenter)
        }
    }

    /**
     * One step of the upload chain. Example: one server attachment and two local ones. The first
     * local one uploads, onUploadSuccess records the result and calls this again, and the second
     * uploads. The third call finds nothing, so all three are converted and sent in list order.
     */
    private fun uploadAttachments() {
        uploadingAttachment = nextAttachmentToUpload()
        uploadingAttachment?.let {
            if (!it.isUploading()) {
                it.setIsUploading(true)
                attachmentAdapter.notifyDataSetChanged()
            }
            presenter.upload(it)
        } ?: run {
            operationBehavior.setAttachments(prepareAttachmentsForServer())
            operationBehavior.makeRequest(presenter)
        }
    }

    /**
     * Converts every attachment, local and server alike, keeping list order.
     */
    private fun prepareAttachmentsForServer(): ArrayList<ServerAttachment> {
        return ArrayList(attachments.map { this@BaseNewPostFragment.createAttachmentForServer(it) })
    }

    /**
     * A local attachment is rebuilt from its upload result. Otherwise the server attachment is
     * used as it is.
     */
    private fun createAttachmentForServer(attachment: FeedAttachment): ServerAttachment {
        return attachment.localAttachment()?.let { this@BaseNewPostFragment.fromLocalAttachment(it) }
                ?: attachment.serverAttachment()
    }

    /**
     * If the local attachment has no uploaded file, an empty ServerAttachment is returned with no
     * fields set, not even the type.
     */
    private fun fromLocalAttachment(localAttachment: AttachmentModel): ServerAttachment {
        val attachment = ServerAttachment()
        localAttachment.uploadedFile()?.let {
            attachment.setFileName(it.fileName())
            attachment.setThumbnail(it.thumbnail())
            attachment.setDisplayName(it.displayName())
            attachment.setType(localAttachment.type())
        }
        return attachment
    }

    /**
     * Server attachments have no local part, so null == false is false and they are skipped. Local
     * ones already uploaded are skipped too, which means a retry after an error resumes where it
     * stopped.
     */
    private fun nextAttachmentToUpload(): AttachmentModel? {
        val attachment: FeedAttachment? = attachments.firstOrNull { it.localAttachment()?.isUploadedFileExists() == false }
        return attachment?.localAttachment()
    }

    /**
     * Undoes disableCommentEdit. It runs after a request error, an upload error, or deleting an
     * attachment that is uploading.
     */
    private fun enableCommentEdit() {
        sendImage.isEnabled = true
        commentView.isClickable = true
        commentView.isFocusable = true
        commentView.isFocusableInTouchMode = true
        commentView.setTextColor(commentView.resources.getColor(android.R.color.black))
    }

    private fun disableCommentEdit() {
        sendImage.isEnabled = false
        commentView.isClickable = false
        commentView.isFocusable = false
        commentView.isFocusableInTouchMode = false
        commentView.setTextColor(commentView.resources.getColor(R.color.edit_text_color_disabled))
    }

    /**
     * Only a new post triggers the rate dialog prompt. An edit just closes the screen.
     */
    override fun onFeedPostSuccess() {
        Timber.v(BaseNewPostFragment.TAG, "onFeedPostSuccess")
        ShowToastHelper.show(context, R.string.FEED_WAS_POSTED, ToastType.SUCCESS)
        fragmentManager?.popBackStack()
        menuController.getNavigationController().attemptShowRateDialog()
    }

    override fun onFeedEditSuccess() {
        Timber.v(BaseNewPostFragment.TAG, "onFeedEditSuccess")
        ShowToastHelper.show(context, R.string.FEED_WAS_EDITED, ToastType.SUCCESS)
        fragmentManager?.popBackStack()
    }

    /**
     * Editing is re-enabled so the user can send again. Attachments that were already uploaded
     * keep their results.
     */
    override fun onFeedRequestError(errorId: Int?, errorMsg: String) {
        Timber.v(BaseNewPostFragment.TAG, "onFeedRequestError")
        ErrorHelper.showToast(context, errorId, errorMsg)
        enableCommentEdit()
    }

    /**
     * Marks the current attachment as uploaded and continues the chain with the next one.
     */
    override fun onUploadSuccess(uploadedFile: UploadedFileModel) {
        Timber.v(BaseNewPostFragment.TAG, "onUploadSuccess")
        uploadingAttachment?.let {
            it.setUploadedFile(uploadedFile)
            it.setIsUploading(false)
        }
        attachmentAdapter.notifyDataSetChanged()
        uploadAttachments()
    }

    /**
     * The chain stops here with no further upload. Editing is re-enabled, and the attachment is
     * marked as not uploading so it is picked again on the next send.
     */
    override fun onUploadError(errorId: Int?, errorMsg: String) {
        Timber.v(BaseNewPostFragment.TAG, "onUploadError")
        ErrorHelper.showToast(context, errorId, errorMsg)
        enableCommentEdit()
        uploadingAttachment?.setIsUploading(false)
        attachmentAdapter.notifyDataSetChanged()
    }

    /**
     * Deleting an attachment while it uploads cancels the upload and unlocks editing, so the user
     * must send again. The removal from serverAttachments only has an effect in edit mode.
     */
    override fun onAttachmentDeleteClicked(attachment: FeedAttachment) {
        attachment.localAttachment()?.let {
            if (it.isUploading()) {
                enableCommentEdit()
                presenter.cancelUpload()
            }
        }
        serverAttachments?.remove(attachment.serverAttachment())
        attachments.remove(attachment)
        attachmentAdapter.notifyDataSetChanged()
    }

    /**
     * The preview data is stored in the operation at once, so it goes with the next request.
     * Dismissing the preview clears that data, removes the view and tells the presenter no preview
     * exists.
     */
    override fun setupOgView(ogView: BaseNewPostOgView, ogModel: OpenGraph) {
        operationBehavior.setOpenGraphData(ogModel)
        ogTagViewContainer.addView(ogView)
        ogView.bindModel(ogModel)
        ogView.setOnDismissListener {
            operationBehavior.setOpenGraphData(null)
            ogTagViewContainer.removeView(ogView)
            presenter.setOgiExists(false)
        }
    }

    /**
     * Opens the crop screen for this local file.
     */
    override fun onAttachmentCropClicked(attachment: AttachmentModel) {
        ImageCropActivity.show(this, attachment.fileUri())
    }

    /**
     * Each edit refreshes the send icon and asks the presenter to look for a preview in the full
     * current text.
     */
    override fun afterTextChanged(editable: Editable) {
        initSendImageColor(editable.toString())
        presenter.executeOgiRequest(editable.toString())
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Collects all values into one NewFeedModel and sends it with postFeed.
     */
    private class NewPostOperation : FeedOperationBehavior {

        private val newFeedModel = NewFeedModel()

        override fun setText(text: String) {
            newFeedModel.setDescription(text)
        }

        override fun setAttachments(attachments: List<ServerAttachment>) {
            newFeedModel.setAttachments(attachments)
        }

        override fun makeRequest(presenter: NewPostContract.Presenter) {
            presenter.postFeed(newFeedModel)
        }

        override fun setOpenGraphData(openGraph: OpenGraph?) {
            newFeedModel.setOpenGraph(openGraph)
        }

        override fun screenTitleId(): Int {
            return R.string.NEW_POST
        }
    }

    /**
     * Collects all values into an EditFeedModel that carries the edited feed's id, and sends it
     * with editFeed.
     */
    private class EditPostOperation constructor(feedId: Int) : FeedOperationBehavior {

        private val editFeedModel = EditFeedModel()

        init {
            editFeedModel.setId(feedId)
        }

        override fun setText(text: String) {
            editFeedModel.setDescription(text)
        }

        override fun setAttachments(attachments: List<ServerAttachment>) {
            editFeedModel.setAttachments(attachments)
        }

        override fun makeRequest(presenter: NewPostContract.Presenter) {
            presenter.editFeed(editFeedModel)
        }

        override fun setOpenGraphData(openGraph: OpenGraph?) {
            editFeedModel.setOpenGraph(openGraph)
        }

        override fun screenTitleId(): Int {
            return R.string.EDIT_POST
        }
    }

    /**
     * The argument and state keys, plus the limit checked before any picker opens.
     */
    companion object {
        val TAG = BaseNewPostFragment::class.java.simpleName!!
        private const val PARAM_ATTACHMENTS = "PARAM_ATTACHMENTS"
        /**
         * The argument key under which subclasses pass the FeedModel to edit. initViewsFromArgs
         * reads it.
         */
        @JvmStatic
        protected val EDITING_FEED_EXTRA = "EDITING_FEED_EXTRA"
        private const val ATTACHMENT_LIMIT = 4

        /**
         * The listener holds the fragment and the attachment type, so each URI the picker returns
         * is added as a local attachment of that type.
         */
        private fun createUriListener(fragment: BaseNewPostFragment, attachmentType: Int): ResourceUriListener {
            return object : ResourceUriListener {
                override fun onUriReceived(resourceUri: Uri?) {
                    Timber.v(BaseNewPostFragment.TAG, "attachmentType $attachmentType received $resourceUri")
                    fragment.addLocalAttachment(AttachmentModel(resourceUri, attachmentType))
                }
            }
        }
    }
}
