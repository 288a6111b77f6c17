/*
 * Variant of the user's own message row that loads the message owner's picture into a user logo
 * view after the shared base binding.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mymessage

import android.view.View
import android.widget.ImageView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter

class SubstanceMyMessageViewHolder(root: View,
                                            menuController: MenuController,
                                            onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback) :
        BaseMyMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val userLogo: ImageView = root.findViewById(R.id.user_logo)
    
    override fun bind(model: ChatMessage, backgroundType: BackgroundType) {
        super.bind(model, backgroundType)
        // Passes the owner's image name, a placeholder drawable resource and the target ImageView.
        // The downloader is taken from menuController on each bind.
        menuController.imageDownloader
                .downloadArtyGeekImage(model.owner().imageName(), R.drawable.placeholder_user_image, userLogo)
    }
    
}
