/*
 * Audio row variant that keeps the base binding and only swaps in its own Lottie animation for the
 * player.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleaudio

import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.view.audioplayer.AudioView

class SubstanceSomebodySingleAudioMessageViewHolder(root: View, menuController: MenuController) : BaseSomebodySingleAudioMessageViewHolder(root, menuController) {

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, onPlayPauseClickListener: AudioView.OnPlayPauseClickListener) {
        super.bind(model, messageBackgroundType, onPlayPauseClickListener)
        // This is set in bind and not in init, so the animation is applied again each time the
        // holder is reused.
        audioView.setLottieAnimation(R.raw.chat_voice_white_substance)
    }
}
