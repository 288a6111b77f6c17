/*
 * Blueberry variant of the location holder. It tints the bubble with the brand colour, shows a map
 * image for the location, and adds a remove button.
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
import com.ralvevex.app2449.util.GoogleMapUtils

class BlueberryMyLocationMessageViewHolder(
        root: View,
        menuController: MenuController,
        onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback
) : BaseMyLocationMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val mapIv: ImageView
    private val removeMessageButton: View
    
    init {
        mapIv = root.findViewById(R.id.my_location_msg_map)
        removeMessageButton = root.findViewById(R.id.remove_message_button)
    }

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)

        // This runs after super.bind, so it tints the background that the base setup left on
        // messageContainer.
        ColorFilterHelper.colorifyDrawable(messageContainer.background, menuController.brandColor)
        with(model) {
            // The map image is loaded from a link that GoogleMapUtils builds from the location.
            // When there is no location, mapIv is not reloaded.
            location?.let { location ->
                val mapLink = GoogleMapUtils.getMapLink(location)
                menuController.imageDownloader
                        .downloadSimpleImage(mapLink, R.drawable.image_placeholder, mapIv)
            }
        }
    }

    override fun setListeners(model: ChatMessage) {
        super.setListeners(model)
        // adapterPosition is read at tap time, so the removal uses the row's current position.
        removeMessageButton.setOnClickListener { onMessageItemClicked.removeMessage(model, adapterPosition) }
    }
}
