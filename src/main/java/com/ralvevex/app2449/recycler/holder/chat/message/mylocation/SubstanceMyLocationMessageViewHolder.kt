/*
 * Substance variant of the location holder. After the base bind, it loads the owner's avatar into
 * userLogo and tints the location icon with the brand colour.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mylocation

import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.util.ColorFilterHelper

class SubstanceMyLocationMessageViewHolder(
        root: View,
        menuController: MenuController,
        onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback
) : BaseMyLocationMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val userLogo: ImageView
    private val locationIcon: ImageView
    
    init {
        userLogo = root.findViewById(R.id.user_logo)
        locationIcon = root.findViewById(R.id.location_icon)
    }

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        // This runs on each bind, so a recycled row shows the current owner's avatar, with the
        // user placeholder drawable passed for the load.
        menuController.imageDownloader.downloadArtyGeekImage(model.owner().imageName(), R.drawable.placeholder_user_image, userLogo)
        // This tints the icon's own drawable, not the container background that the Blueberry
        // variant tints.
        ColorFilterHelper.colorifyDrawable(locationIcon.drawable, menuController.brandColor)
    }
}
