/*
 * Image row variant. After the base binding it tints the background of a surrounding container
 * with the template's colour for other members' messages.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleimage

import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.util.ColorFilterHelper

class SubstanceSomebodySingleImageMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodySingleImageMessageViewHolder(root, menuController) {

    /**
     * Looked up only in this variant, so its layout must contain container_image_message. Without
     * it, bind fails when it reads the background.
     */
    private val containerImageMessage = root.findViewById<View>(R.id.container_image_message)

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        // Tinting runs after the base bind on every reuse, so the colour is applied to each row
        // this holder shows.
        ColorFilterHelper.colorifyDrawable(containerImageMessage.background,
                menuController.mainTemplate.getChatRoomSomebodyMessageBackgroundColor(menuController))
    }
}
