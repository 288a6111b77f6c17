/*
 * Extends the base video holder for one row layout. It turns off swiping, styles the thumbnail's
 * background for the given background type, and adds a remove-button listener that passes the
 * message and its row position to the callback.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mysinglevideo

import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.util.ChatRoomHelper

import ru.rambler.libs.swipe_layout.SwipeLayout

class BlueberryMySingleVideoMessageViewHolder(root: View, menuController: MenuController,
                                              onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : BaseMySingleVideoMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val swipeLayout = root.findViewById(R.id.swipe_layout) as SwipeLayout
    private val removeButton: View = root.findViewById(R.id.remove_message_button)

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean) {
        super.bind(model, messageBackgroundType, isUploading)
        // Swiping is turned off again on every bind, so no reused row is left with swiping
        // enabled.
        swipeLayout.setSwipeEnabled(false)
        ChatRoomHelper.setupImageMsgBackground(menuController, messageImageView, messageBackgroundType, true)
    }

    override fun setListeners(model: ChatMessage) {
        super.setListeners(model)
        // The adapter position is read when the button is clicked, so the callback gets the row's
        // current index even after other rows have moved.
        removeButton.setOnClickListener { onMessageItemClicked.removeMessage(model, getAdapterPosition()) }
    }
}
