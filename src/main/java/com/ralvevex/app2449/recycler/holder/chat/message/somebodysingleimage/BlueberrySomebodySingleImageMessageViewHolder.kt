/*
 * Image row variant that styles the image's message background through ChatRoomHelper and then
 * runs the base binding.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleimage

import android.view.View

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.util.ChatRoomHelper

class BlueberrySomebodySingleImageMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodySingleImageMessageViewHolder(root, menuController) {

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        // This runs before super.bind, unlike the other variants, so the background is set before
        // the base code loads images.
        ChatRoomHelper.setupImageMsgBackground(menuController, imageView, messageBackgroundType, false)
        super.bind(model, messageBackgroundType)
    }
}
