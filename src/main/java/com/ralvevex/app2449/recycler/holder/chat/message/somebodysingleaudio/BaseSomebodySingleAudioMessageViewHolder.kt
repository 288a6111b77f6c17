/*
 * Binds a chat message from another member that carries one audio attachment into a list row: the
 * avatar, the tinted bubble, the audio player and the time. Subclasses override bind, call super
 * first, then restyle the player. Run bind on every reuse of the holder, because it stops
 * playback, swaps the audio source and replaces the avatar click listener.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleaudio

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.model.chat.MemberType
import com.ralvevex.app2449.util.ChatRoomHelper
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.ServerUrlBuilder
import com.ralvevex.app2449.util.getDefaultTime
import com.ralvevex.app2449.view.audioplayer.AudioView
import com.geekapps.geekmedia.audio.ExoAudioPlayer

abstract class BaseSomebodySingleAudioMessageViewHolder(root: View, protected val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    protected val userLogo = root.findViewById<ImageView>(R.id.user_logo)
    protected val messageContainer = root.findViewById<View>(R.id.message_container)
    protected val audioView = root.findViewById<AudioView>(R.id.audio_view)
    protected val messageDate = root.findViewById<TextView>(R.id.message_date)

    init {
        // One player is attached here when the holder is built, and bind never attaches another.
        // Later binds only change the player's listener and file source.
        audioView.setPlayer(ExoAudioPlayer.from(menuController.activity))
    }

    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType, onPlayPauseClickListener: AudioView.OnPlayPauseClickListener) {
        // Stopping first keeps a recycled row from playing on with the audio of the message it
        // showed before.
        audioView.stop()
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageContainer, false)
        // The tint comes after setupMessageBackground, so it colours whatever background drawable
        // that call left on the container.
        ColorFilterHelper.colorifyDrawable(messageContainer.background,
                menuController.mainTemplate.getChatRoomSomebodyMessageBackgroundColor(menuController))
        menuController.imageDownloader.downloadArtyGeekImage(model.owner().imageName(), R.drawable.placeholder_user_image, userLogo)
        val attachResult = takeIf { model.attachmentModel == null }
        // firstAttachment is used without a check, so the message should carry at least one
        // attachment here.
        val attachment = model.firstAttachment()
        audioView.setOnPlayPauseClickListener(onPlayPauseClickListener)
        audioView.setPlayingFileSource(ServerUrlBuilder.audioUrl(attachment.fileName))
        messageDate.text = getDefaultTime(model.createdOn())
        // setOnClickListener replaces the previous listener, so a recycled row acts on this
        // model's owner and not an older one.
        setListeners(model)
    }

    private fun setListeners(model: ChatMessage) {
        userLogo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val owner = model.owner()
                // Only CLIENT owners open a profile. Taps on other members' avatars do nothing.
                if (owner.memberType() == MemberType.CLIENT)
                    menuController.getNavigationController().goProfile(owner.id())
            }
        });
    }
}
