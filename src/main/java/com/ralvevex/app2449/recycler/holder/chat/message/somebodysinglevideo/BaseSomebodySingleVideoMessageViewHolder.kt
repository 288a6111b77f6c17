/*
 * Binds a chat message from another member that carries a single video. It loads the sender's
 * avatar and the first attachment's thumbnail through the menu controller's image downloader,
 * shows the creation time and wires two taps. Theme subclasses override bind to add their styling
 * and must call this implementation, since it is marked CallSuper. Tapping the avatar opens a
 * profile, but only for client members. Tapping the thumbnail opens the video full screen, using
 * the same first attachment.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodysinglevideo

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
import com.ralvevex.app2449.util.getDefaultTime
import com.joooonho.SelectableRoundedImageView

abstract class BaseSomebodySingleVideoMessageViewHolder(root: View, protected val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    protected val userLogo: ImageView = root.findViewById<ImageView>(R.id.user_logo)
    protected val videoContainer: View = root.findViewById<View>(R.id.preview_placeholder)
    protected val imageMessage: SelectableRoundedImageView = root.findViewById<SelectableRoundedImageView>(R.id.image_message)
    protected val messageDate: TextView = root.findViewById<TextView>(R.id.message_date)

    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        val imageName = model.owner().imageName()
        menuController.imageDownloader.downloadArtyGeekImage(imageName, R.drawable.placeholder_user_image, userLogo)
        // Only the first attachment is shown, with its thumbnail standing in for the video and a
        // generic image placeholder while it loads.
        menuController.imageDownloader.downloadArtyGeekImage(model.firstAttachment().thumbnail, R.drawable.image_placeholder, imageMessage)
        messageDate.text = getDefaultTime(model.createdOn())

        // Listeners are set again on every bind, so a recycled holder's taps act on the message
        // bound now and not on an earlier one.
        setListeners(model)
    }

    private fun setListeners(model: ChatMessage) {
        userLogo.setOnClickListener {
            val member = model.owner()
            // For a member of any other type the tap does nothing.
            if (member.memberType() == MemberType.CLIENT) {
                menuController.navigationController.goProfile(member.id())
            }
        }

        imageMessage.setOnClickListener {
            // The attachment is read from the model captured at bind time, when the tap happens.
            val attachment = model.firstAttachment()
            menuController.navigationController.goVideoFullScreen(imageMessage, attachment.thumbnail, attachment.fileName)
        }
    }
}
