/*
 * Runs the whole base binding, then overrides the file name's text colour, so the layout's own
 * colour is replaced on every bind.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodyfile

import android.view.View

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage

/**
 * Blueberry theme: the file name is drawn in the brand colour.
 */
class BlueberrySomebodySingleFileMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodySingleFileMessageViewHolder(root, menuController) {

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        // Set on each bind, so it takes whatever colour the controller reports at that moment.
        fileNameView.setTextColor(menuController.brandColor)
    }
}
