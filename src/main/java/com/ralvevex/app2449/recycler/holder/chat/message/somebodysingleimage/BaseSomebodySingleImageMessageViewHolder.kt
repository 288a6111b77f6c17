/*
 * Binds a chat message from another member that carries one image: the avatar, the image itself
 * and the time. It also sets tap handlers that open the owner's profile or show the image full
 * screen. Subclasses wrap bind and add their own background styling around the base call.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodysingleimage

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

abstract class BaseSomebodySingleImageMessageViewHolder(root: View, protected val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    protected val userLogo = root.findViewById<ImageView>(R.id.user_logo)
    protected val imageView = root.findViewById<SelectableRoundedImageView>(R.id.image_message)
    protected val messageDate = root.findViewById<TextView>(R.id.message_date)

    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        val imageName = model.owner().imageName()
        // Both images load through the same downloader, each showing its own placeholder until
        // loading ends.
        menuController.imageDownloader.downloadArtyGeekImage(imageName, R.drawable.placeholder_user_image, userLogo)
        // firstAttachment is used without a check here and in the click handler, so the message
        // needs at least one attachment.
        menuController.imageDownloader.downloadArtyGeekImage(
                model.firstAttachment().fileName, R.drawable.image_placeholder, imageView)
        messageDate.text = getDefaultTime(model.createdOn())
        // The listeners capture this model and replace the ones set for an earlier message, which
        // matters once the holder is recycled.
        setListeners(model)
    }

    private fun setListeners(model: ChatMessage) {
        userLogo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val owner = model.owner()
                // Only CLIENT owners open a profile.
                if (owner.memberType() == MemberType.CLIENT) {
                    menuController.getNavigationController().goProfile(owner.id())
                }
            }
        })
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The file name is read at tap time from the model captured at the last bind. The
                // tapped view is passed along with it.
                menuController.getNavigationController().goImageFullScreen(imageView, model.firstAttachment().fileName)
            }
        })
    }
}
