/*
 * Substance variant of the file holder that adds the message owner's avatar. After the base bind,
 * it loads the owner's image into userLogo through the controller's image downloader, using a
 * placeholder user drawable.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.myfile

import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter

class SubstanceMySingleFileMessageViewHolder(
        root: View,
        menuController: MenuController,
        onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback
) : BaseMySingleFileMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val userLogo: ImageView

    init {
        userLogo = root.findViewById(R.id.user_logo)
    }

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, uploading: Boolean) {
        super.bind(model, messageBackgroundType, uploading)
        // This reloads on every bind, so a recycled row shows the current owner instead of the
        // previous message's avatar.
        menuController.imageDownloader.downloadArtyGeekImage(model.owner().imageName(), R.drawable.placeholder_user_image, userLogo)
    }
}
