/*
 * Audio row variant. After the base binding it paints the player's duration text and play button
 * in the brand colour and loads its own Lottie animation.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleaudio

import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.view.audioplayer.AudioView

class BlueberrySomebodySingleAudioMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodySingleAudioMessageViewHolder(root, menuController) {

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, onPlayPauseClickListener: AudioView.OnPlayPauseClickListener) {
        // The base bind runs first, and the colours and animation below are set on top of it on
        // every bind.
        super.bind(model, messageBackgroundType, onPlayPauseClickListener)
        audioView.setDurationViewTextColor(menuController.brandColor)
        audioView.setPlayButtonColor(menuController.brandColor)
        audioView.setLottieAnimation(R.raw.chat_voice_grey_blueberry)
    }
}
