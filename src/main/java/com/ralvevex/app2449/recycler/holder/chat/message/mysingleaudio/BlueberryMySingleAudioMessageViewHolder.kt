/*
 * Voice-message variant of the user's own row with a brand-tinted bubble, a white lottie animation
 * and a remove button. The button sits in a SwipeLayout whose swiping is disabled on every bind.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mysingleaudio

import android.view.View
import android.widget.FrameLayout
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.view.audioplayer.AudioView
import ru.rambler.libs.swipe_layout.SwipeLayout

class BlueberryMySingleAudioMessageViewHolder(
        root: View,
        menuController: MenuController,
        onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback) :
        BaseMySingleAudioMessageViewHolder(root, menuController, onMessageItemClicked) {

    private val swipeLayout: SwipeLayout = root.findViewById(R.id.swipe_layout)
    private val removeMessageButton: FrameLayout = root.findViewById(R.id.remove_message_button)

    override fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean,
               onPlayPauseClickListener: AudioView.OnPlayPauseClickListener) {
        super.bind(model, messageBackgroundType, isUploading, onPlayPauseClickListener)
        // This is done after super.bind, so the tint applies to the background left by the base
        // class's setupMessageBackground call. The animation set next overrides whatever the
        // AudioView held before.
        ColorFilterHelper.colorifyDrawable(messageView.background, menuController.brandColor)
        audioView.setLottieAnimation(R.raw.chat_voice_white_blueberry)
        swipeLayout.setSwipeEnabled(false)
    }

    override fun initListeners(chatMessage: ChatMessage) {
        super.initListeners(chatMessage)
        removeMessageButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The position is read from adapterPosition at click time rather than captured at
                // bind, so any move after binding is reflected.
                this@BlueberryMySingleAudioMessageViewHolder.onMessageItemClicked
                        .removeMessage(chatMessage, adapterPosition)
            }
        })
    }

}
