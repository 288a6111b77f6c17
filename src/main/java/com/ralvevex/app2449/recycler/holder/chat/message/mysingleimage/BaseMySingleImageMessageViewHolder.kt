/*
 * Binds one of the user's own single-image chat messages into a RecyclerView row, and is the base
 * that the image-holder variants extend. bind sets the upload placeholder, picks the image source
 * and fills the date and retry views through ChatMessageStatusHelper, then calls setListeners.
 * Both bind and setListeners are marked CallSuper, so subclasses call the base version first and
 * add their own work afterwards. The image comes from the local attachment URI when one is
 * present, and otherwise it is downloaded from the message's first attachment.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mysingleimage

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.recycler.util.ChatMessageStatusHelper
import com.ralvevex.app2449.util.extension.android.setVisible
import com.joooonho.SelectableRoundedImageView

abstract class BaseMySingleImageMessageViewHolder(root: View, protected val menuController: MenuController,
                                                  protected val onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : RecyclerView.ViewHolder(root) {

    protected val messageImageView = root.findViewById<View>(R.id.image_message)!! as SelectableRoundedImageView
    protected val messageDate = root.findViewById<View>(R.id.message_date)!! as TextView
    protected val retryButton = root.findViewById<View>(R.id.retry_button)!! as ImageView
    protected val loadingView: View = root.findViewById(R.id.image_loader_placeholder)!!

    /**
     * If attachmentModel is non-null, the image is loaded from its local file URI and the method
     * returns early, so the download path is skipped. Otherwise the first attachment, if there is
     * one, is downloaded into the view over a placeholder. Both paths finish with the same status
     * and listener calls.
     */
    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean) {
        // The placeholder's visibility is set on every bind because holders are reused, and the
        // state from a previous message must not carry over.
        loadingView.setVisible(isUploading)
        model.attachmentModel?.let {
            messageImageView.setImageURI(it.fileUri())
            ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.getBrandColor())
            setListeners(model)
            return
        }
        model.firstAttachment()?.let { menuController.getImageDownloader().downloadArtyGeekImage(it.fileName, R.drawable.image_placeholder, messageImageView) }
        ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.getBrandColor())
        setListeners(model)
    }

    /**
     * The listeners are replaced on each bind so that their closures capture the message being
     * shown now and not one from an earlier binding.
     */
    @CallSuper
    protected open fun setListeners(model: ChatMessage) {
        messageImageView.setOnClickListener { v -> menuController.getNavigationController().goImageFullScreen(messageImageView, model.firstAttachment().fileName) }
        retryButton.setOnClickListener { v -> onMessageItemClicked.onRetryClicked(model) }
    }
}
