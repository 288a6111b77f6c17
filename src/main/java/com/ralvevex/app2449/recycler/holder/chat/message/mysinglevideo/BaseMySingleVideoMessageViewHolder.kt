/*
 * Binds one of the user's own single-video chat messages into a RecyclerView row, and is the base
 * that the video-holder variants extend. A ViewFlipper switches between a play overlay and a
 * loading overlay depending on whether the video is uploading. The thumbnail is shown only for
 * messages that have server attachments. The status views and click listeners follow the same
 * bind-then-setListeners order as the image holders, and subclasses must call super first.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mysinglevideo

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.recycler.util.ChatMessageStatusHelper
import com.joooonho.SelectableRoundedImageView

abstract class BaseMySingleVideoMessageViewHolder(root: View, protected val menuController: MenuController,
                                                  protected val onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : RecyclerView.ViewHolder(root) {

    protected val messageImageView: SelectableRoundedImageView = root.findViewById(R.id.image_message) as SelectableRoundedImageView
    protected val messageDate = root.findViewById(R.id.message_date) as TextView
    protected val retryButton = root.findViewById(R.id.retry_button) as ImageView
    private val loadingViewFlipper = root.findViewById(R.id.loading_view_flipper) as ViewFlipper

    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean) {
        // The flipper's child index follows isUploading, so an upload in progress shows child 1
        // (loading) and any other state shows child 0 (play).
        loadingViewFlipper.displayedChild = if (isUploading) LOADING_CHILD else PLAY_CHILD
        // The thumbnail is downloaded only when there is no local attachment model and the
        // attachment list is non-null. In every other case the drawable is cleared, so a reused
        // row never shows an earlier message's thumbnail.
        if (model.attachmentModel == null && model.attachments() != null) {
            menuController.imageDownloader.downloadArtyGeekImage(model.firstAttachment().thumbnail, R.drawable.image_placeholder, messageImageView)
        } else {
            messageImageView.setImageDrawable(null)
        }
        ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.getBrandColor())
        setListeners(model)
    }

    @CallSuper
    protected open fun setListeners(model: ChatMessage) {
        // The full-screen player receives both the thumbnail and the file name of the message's
        // first attachment.
        messageImageView.setOnClickListener { v -> menuController.getNavigationController().goVideoFullScreen(messageImageView, model.firstAttachment().thumbnail, model.firstAttachment().fileName) }
        retryButton.setOnClickListener { v -> onMessageItemClicked.onRetryClicked(model) }
    }

    /**
     * These indices must match the order of the children declared inside the flipper in the
     * layout.
     */
    companion object {
        private const val PLAY_CHILD = 0
        private const val LOADING_CHILD = 1
    }
}
