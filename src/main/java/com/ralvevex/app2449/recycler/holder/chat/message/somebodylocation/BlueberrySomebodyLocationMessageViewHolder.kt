/*
 * Adds a map picture to the shared location row. After the base binding, the map link built from
 * the location is passed to downloadSimpleImage with a generic image placeholder.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodylocation

import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.util.GoogleMapUtils

/**
 * Blueberry theme: shows a static map preview of the location.
 */
class BlueberrySomebodyLocationMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodyLocationMessageViewHolder(root, menuController) {

    private val mapIv: ImageView = root.findViewById<ImageView>(R.id.somebody_location_msg_map)!!

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        super.bind(model, messageBackgroundType)
        // Skipped when the message has no location, in line with the base class's handling of
        // null.
        model.location?.let { location ->
            menuController.imageDownloader
                    .downloadSimpleImage(GoogleMapUtils.getMapLink(location), R.drawable.image_placeholder, mapIv)
        }
    }
}
