/*
 * Substance variant of the incoming single-video holder, which tints the video placeholder's
 * background after the shared binding.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodysinglevideo

import android.view.View

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.util.ColorFilterHelper

class SubstanceSomebodySingleVideoMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodySingleVideoMessageViewHolder(root, menuController) {

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        // Tints the placeholder's current background drawable with the template's color for other
        // members' messages. It runs after super.bind, on every bind.
        ColorFilterHelper.colorifyDrawable(videoContainer.background, menuController.mainTemplate.getChatRoomSomebodyMessageBackgroundColor(menuController))
    }
}
