/*
 * Variant of the user's own message row with a brand-tinted bubble and a remove button. The button
 * sits inside a SwipeLayout whose swiping is turned off on every bind. The class adds to the base
 * bind and listener setup rather than replacing them.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mymessage

import android.view.View
import android.widget.FrameLayout
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.util.ColorFilterHelper
import ru.rambler.libs.swipe_layout.SwipeLayout

class BlueberryMyMessageViewHolder(root: View,
                                            menuController: MenuController,
                                            onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback) :
        BaseMyMessageViewHolder(root, menuController, onMessageItemClicked) {
    
    private val swipeLayout: SwipeLayout = root.findViewById(R.id.swipe_layout)
    private val removeMessageButton: FrameLayout = root.findViewById(R.id.remove_message_button)
    
    override fun bind(model: ChatMessage, backgroundType: BackgroundType) {
        super.bind(model, backgroundType)
        // This must follow super.bind, because setupMessageBackground runs first. The tint then
        // lands on whatever background that call leaves on the text view.
        ColorFilterHelper.colorifyDrawable(messageTextView.background, menuController.brandColor)
        swipeLayout.setSwipeEnabled(false)
    }
    
    override fun initListeners(chatMessage: ChatMessage) {
        super.initListeners(chatMessage)
        removeMessageButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // adapterPosition is read when the click happens, not at bind time, so it gives
                // the holder's position at that moment.
                this@BlueberryMyMessageViewHolder.onMessageItemClicked
                        .removeMessage(chatMessage, adapterPosition)
            }
        })
    }
    
}
