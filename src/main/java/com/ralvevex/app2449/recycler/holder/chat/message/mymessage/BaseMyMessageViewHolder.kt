/*
 * Binds a chat message sent by the current user into a recycled RecyclerView row. bind applies the
 * bubble background, sets up the body text, date/status and retry views, and then calls
 * initListeners. Both methods are @CallSuper, so subclasses call super first and add their own
 * work after the shared steps.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mymessage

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
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.isVisible
import com.ralvevex.app2449.util.extension.android.setVisible

abstract class BaseMyMessageViewHolder(
        root: View,
        val menuController: MenuController,
        val onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback) : RecyclerView.ViewHolder(root) {

    protected val messageTextView: TextView = root.findViewById(R.id.message_text)
    protected val messageDate: TextView = root.findViewById(R.id.message_status)
    protected val retryButton: ImageView = root.findViewById(R.id.retry_button)

    @CallSuper
    open fun bind(model: ChatMessage, backgroundType: BackgroundType) {
        ChatRoomHelper.setupMessageBackground(menuController, backgroundType, messageTextView, true)
        
        val text = model.body()
        // The text view is hidden when Utils.isEmpty reports the body empty. Its text is set only
        // while it is visible, so a recycled row keeps its old text but does not show it.
        messageTextView.setVisible(!Utils.isEmpty(text))
        if (messageTextView.isVisible()) {
            messageTextView.text = model.body()
        }

        ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.brandColor)
        // initListeners is called last, after every view is set up. A recycled holder is rebound,
        // and each bind replaces the click listener so that it refers to the current message.
        initListeners(model)
    }
    
    @CallSuper
    protected open fun initListeners(chatMessage: ChatMessage) {
        retryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@BaseMyMessageViewHolder.onMessageItemClicked.onRetryClicked(chatMessage)
            }
        })
    }

}
