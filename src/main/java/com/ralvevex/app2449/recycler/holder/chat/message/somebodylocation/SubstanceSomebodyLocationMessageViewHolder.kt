/*
 * Follows the same pattern as the Substance file row. A location icon found once per holder is
 * tinted with the brand colour through a colour filter after every base binding.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodylocation

import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.util.ColorFilterHelper

/**
 * Substance theme: a location icon tinted with the brand colour.
 */
class SubstanceSomebodyLocationMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodyLocationMessageViewHolder(root, menuController) {

    private val locationIcon: ImageView = root.findViewById<ImageView>(R.id.location_icon)!!

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        // Acts on the icon's current drawable, which the base bind never changes.
        ColorFilterHelper.colorifyDrawable(locationIcon.drawable, menuController.brandColor)
    }
}
