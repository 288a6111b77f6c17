/*
 * Extends the base image holder for a layout that also shows the sender's avatar. After the base
 * bind, it downloads the owner's image into userLogo, showing a user placeholder until the image
 * arrives.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mysingleimage

import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter

class SubstanceMySingleImageMessageViewHolder(root: View, menuController: MenuController,
                                              onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback)
    : BaseMySingleImageMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val userLogo = root.findViewById(R.id.user_logo) as ImageView

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean) {
        super.bind(model, messageBackgroundType, isUploading)

        // The avatar is fetched on every bind, so a reused row always shows the owner of the
        // message it is bound to now.
        val imageName = model.owner().imageName()
        menuController.getImageDownloader().downloadArtyGeekImage(imageName, R.drawable.placeholder_user_image, userLogo)
    }
}
