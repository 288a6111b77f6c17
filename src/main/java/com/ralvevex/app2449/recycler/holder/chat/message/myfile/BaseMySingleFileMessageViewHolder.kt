/*
 * Shows a chat message's first attachment as a tappable file row, and serves as the shared base
 * for the theme variants in this package. The constructor looks up four child views once. bind
 * then styles the bubble, writes the attachment's display name, passes the date and retry views to
 * ChatMessageStatusHelper, and calls setListeners last. Subclasses override bind and setListeners,
 * and @CallSuper means the base work runs before their own.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.myfile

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
import com.ralvevex.app2449.util.ChatRoomHelper
import com.ralvevex.app2449.util.DownloadManagerHelper
import com.ralvevex.app2449.util.ServerUrlBuilder

abstract class BaseMySingleFileMessageViewHolder(
        root: View,
        protected val menuController: MenuController,
        protected val onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback
) : RecyclerView.ViewHolder(root) {

    protected val messageView: View
    protected val fileNameView: TextView
    protected val messageDate: TextView
    protected val retryButton: ImageView
    
    init {
        messageView = root.findViewById(R.id.message_container)
        fileNameView = root.findViewById(R.id.file_name)
        messageDate = root.findViewById(R.id.message_date)
        retryButton = root.findViewById(R.id.retry_button)
    }

    /**
     * Runs on every rebind. Only the first attachment is read, so any further attachments on the
     * model are not shown.
     */
    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, uploading: Boolean) {
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageView, true)
        fileNameView.text = model.firstAttachment().displayName
        ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.brandColor)
        setListeners(model)
    }

    /**
     * Listeners are replaced on every bind, so a recycled holder's taps act on the newly bound
     * model rather than the previous one.
     */
    @CallSuper
    protected open fun setListeners(model: ChatMessage) {
        // The attachment is looked up at tap time. Its displayName goes to the download helper,
        // and the URL is built from its fileName.
        messageView.setOnClickListener {
            val firstAttachment = model.firstAttachment()
            DownloadManagerHelper.download(menuController, firstAttachment.displayName, ServerUrlBuilder.fileUrl(firstAttachment.fileName))
        }
        retryButton.setOnClickListener { onMessageItemClicked.onRetryClicked(model) }
    }
}
