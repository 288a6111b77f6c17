/*
 * Blueberry variant of the incoming single-video holder, which styles the thumbnail's background
 * before the shared binding runs.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodysinglevideo

import android.view.View

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.util.ChatRoomHelper

class BlueberrySomebodySingleVideoMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodySingleVideoMessageViewHolder(root, menuController) {

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        // This runs before super.bind, so the background is set before the avatar and thumbnail
        // downloads start.
        ChatRoomHelper.setupImageMsgBackground(menuController, imageMessage, messageBackgroundType, false)
        super.bind(model, messageBackgroundType)
    }
}
