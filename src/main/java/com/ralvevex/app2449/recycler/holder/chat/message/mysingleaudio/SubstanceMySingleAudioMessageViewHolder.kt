/*
 * Voice-message variant of the user's own row. After the shared base binding, it shows the owner's
 * picture and restyles the AudioView with the substance colours and grey animation.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mysingleaudio

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.view.audioplayer.AudioView

class SubstanceMySingleAudioMessageViewHolder(
        root: View,
        menuController: MenuController,
        onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback) :
        BaseMySingleAudioMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val userLogo: ImageView = root.findViewById(R.id.user_logo)

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean,
               onPlayPauseClickListener: AudioView.OnPlayPauseClickListener) {
        super.bind(model, messageBackgroundType, isUploading, onPlayPauseClickListener)
        menuController.imageDownloader
                .downloadArtyGeekImage(model.owner().imageName(), R.drawable.placeholder_user_image, userLogo)
        // Inside apply the receiver is audioView, so context is the view's own context. The
        // duration colour comes from a resource, while the play button takes the brand colour. All
        // three calls run after super.bind, so they override the view's earlier styling.
        audioView.apply {
            setDurationViewTextColor(ContextCompat.getColor(context, R.color.text_primary_substance))
            setLottieAnimation(R.raw.chat_voice_grey_substance)
            setPlayButtonColor(menuController.brandColor)
        }
    }

}
