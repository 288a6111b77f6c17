/*
 * Binds a voice message sent by the current user. bind attaches a player to the AudioView and
 * stops it, styles the bubble, and points the view at the audio file of the message's first
 * attachment. It then sets up the date/status and retry views and calls initListeners. Both
 * methods are @CallSuper, so subclasses add styling after super.bind and extra listeners after
 * super.initListeners.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mysingleaudio

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.model.file.ServerAttachment
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.recycler.util.ChatMessageStatusHelper
import com.ralvevex.app2449.util.ChatRoomHelper
import com.ralvevex.app2449.util.ServerUrlBuilder
import com.ralvevex.app2449.view.audioplayer.AudioView
import com.geekapps.geekmedia.audio.ExoAudioPlayer

abstract class BaseMySingleAudioMessageViewHolder(
        root: View,
        protected val menuController: MenuController,
        protected val onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback) : RecyclerView.ViewHolder(root) {

    protected val messageView: View = root.findViewById(R.id.message_container)
    protected val audioView: AudioView = root.findViewById(R.id.audio_view)
    protected val messageDate: TextView = root.findViewById(R.id.message_date)
    protected val retryButton: ImageView = root.findViewById(R.id.retry_button)
    
    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, isUploading: Boolean,
               onPlayPauseClickListener: AudioView.OnPlayPauseClickListener) {
        // A player is fetched from ExoAudioPlayer.from with the activity on every bind. stop()
        // runs before the new listener and source are set, so each bind begins from a stopped
        // view.
        val player = ExoAudioPlayer.from(menuController.activity)
        audioView.apply {
            setPlayer(player)
            stop()
        }
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageView, true)

        // Only the first attachment is used. Its fileName is turned into the playback address by
        // ServerUrlBuilder.audioUrl.
        val attachment: ServerAttachment = model.firstAttachment()
        audioView.apply {
            setOnPlayPauseClickListener(onPlayPauseClickListener)
            setPlayingFileSource(ServerUrlBuilder.audioUrl(attachment.fileName))
        }
        ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.brandColor)

        // This runs last, so whenever a recycled holder is rebound the retry listener is replaced
        // with one bound to this message.
        initListeners(model)
    }

    @CallSuper
    protected open fun initListeners(chatMessage: ChatMessage) {
        retryButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                this@BaseMySingleAudioMessageViewHolder.onMessageItemClicked.onRetryClicked(chatMessage)
            }
        })
    }
    
}
