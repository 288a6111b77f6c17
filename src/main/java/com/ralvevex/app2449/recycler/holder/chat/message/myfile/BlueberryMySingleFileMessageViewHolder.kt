/*
 * Blueberry variant of the file holder. It adds a swipe layout and a remove button on top of the
 * base bind and listener setup.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.myfile

import android.view.View
import android.widget.FrameLayout

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.util.ColorFilterHelper

import ru.rambler.libs.swipe_layout.SwipeLayout

class BlueberryMySingleFileMessageViewHolder(
        root: View,
        menuController: MenuController,
        onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback
) : BaseMySingleFileMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val swipeLayout: SwipeLayout
    private val removeMessageButton: FrameLayout

    init {
        swipeLayout = root.findViewById(R.id.swipe_layout)
        removeMessageButton = root.findViewById(R.id.remove_message_button)
    }

    /**
     * After the base bind, this tints whatever background super.bind left on messageView with the
     * brand colour. It also turns swiping off on each bind, so swiping stays off for every message
     * bound here.
     */
    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, uploading: Boolean) {
        super.bind(model, messageBackgroundType, uploading)
        ColorFilterHelper.colorifyDrawable(messageView.background, menuController.brandColor)
        swipeLayout.isSwipeEnabled = false
    }

    override fun setListeners(model: ChatMessage) {
        super.setListeners(model)
        // adapterPosition is read when the button is tapped, not at bind time. The callback
        // therefore gets the row's current position even if items above it have moved.
        removeMessageButton.setOnClickListener { onMessageItemClicked.removeMessage(model, adapterPosition) }
    }
}
