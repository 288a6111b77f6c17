/*
 * Extends the shared file row with an icon view that is found once per holder. After each base
 * binding, the brand colour is applied to that icon's drawable as a colour filter.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodyfile

import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.util.ColorFilterHelper

/**
 * Substance theme: a file icon beside the name, tinted with the brand colour.
 */
class SubstanceSomebodySingleFileMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodySingleFileMessageViewHolder(root, menuController) {

    private val fileIcon: ImageView = root.findViewById<ImageView>(R.id.file_icon)!!

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        // Tints the drawable the ImageView holds now; the base bind never touches this icon.
        ColorFilterHelper.colorifyDrawable(fileIcon.drawable, menuController.brandColor)
    }
}
