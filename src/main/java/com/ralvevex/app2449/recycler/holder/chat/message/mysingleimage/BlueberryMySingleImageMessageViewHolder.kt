/*
 * Extends the base image holder for one row layout. After the base bind, it styles the image's
 * background with ChatRoomHelper for the given background type and turns off swiping on the row's
 * swipe layout. It also adds a listener on the remove button that asks the callback to delete the
 * message.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mysingleimage

import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.util.ChatRoomHelper

import ru.rambler.libs.swipe_layout.SwipeLayout

class BlueberryMySingleImageMessageViewHolder(root: View, menuController: MenuController,
                                              onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : BaseMySingleImageMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val swipeLayout = root.findViewById(R.id.swipe_layout) as SwipeLayout
    private val removeMessageButton = root.findViewById<View>(R.id.remove_message_button)

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean) {
        super.bind(model, messageBackgroundType, isUploading)
        // This runs after super.bind, so the background styling is applied to the image view only
        // after the base class has loaded its content.
        ChatRoomHelper.setupImageMsgBackground(menuController, messageImageView, messageBackgroundType, true)
        swipeLayout.setSwipeEnabled(false)
    }

    override fun setListeners(model: ChatMessage) {
        super.setListeners(model)
        // getAdapterPosition is read when the button is clicked, not when the row is bound, so the
        // callback gets the row's current position.
        removeMessageButton.setOnClickListener { onMessageItemClicked.removeMessage(model, getAdapterPosition()) }
    }
}
