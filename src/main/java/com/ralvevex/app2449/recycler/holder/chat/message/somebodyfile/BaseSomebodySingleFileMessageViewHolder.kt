/*
 * Binds a file message from another member; the theme subclasses share this binding. bind styles
 * and tints the bubble, requests the owner's avatar and fills in the attachment's display name and
 * formatted creation time. It then installs click listeners that capture the model passed to that
 * call, so each rebind replaces them with listeners for the new message. Only the message's first
 * attachment is shown and downloaded.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodyfile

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
import com.ralvevex.app2449.util.DownloadManagerHelper
import com.ralvevex.app2449.util.ServerUrlBuilder
import com.ralvevex.app2449.util.getDefaultTime

/**
 * Base holder for single-file chat messages sent by other members: avatar, file name and time;
 * a tap on the bubble downloads the file. Subclasses must call super.bind.
 */
abstract class BaseSomebodySingleFileMessageViewHolder(root: View, protected val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    /**
     * The views are looked up once per holder. The !! makes construction fail at once if the
     * layout lacks any of these ids.
     */
    protected val userLogo: ImageView = root.findViewById<ImageView>(R.id.user_logo)!!
    protected val messageContainer: View = root.findViewById<View>(R.id.message_container)!!
    protected val fileNameView: TextView = root.findViewById<TextView>(R.id.file_name)!!
    protected val messageDate: TextView = root.findViewById<TextView>(R.id.message_date)!!

    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageContainer, false)
        // Tints the background that setupMessageBackground has just assigned.
        ColorFilterHelper.colorifyDrawable(messageContainer.background,
                menuController.mainTemplate.getChatRoomSomebodyMessageBackgroundColor(menuController))
        menuController.imageDownloader.downloadArtyGeekImage(model.owner().imageName(), R.drawable.placeholder_user_image, userLogo)
        fileNameView.text = model.firstAttachment().displayName
        messageDate.text = getDefaultTime(model.createdOn())
        setListeners(model)
    }

    private fun setListeners(model: ChatMessage) {
        userLogo.setOnClickListener {
            val owner = model.owner()
            // Only owners of type CLIENT open a profile; a tap on any other owner's avatar does
            // nothing.
            if (owner.memberType() == MemberType.CLIENT) {
                menuController.getNavigationController().goProfile(owner.id())
            }
        }
        messageContainer.setOnClickListener {
            val firstAttachment = model.firstAttachment()
            // The download URL is built from the attachment's server file name, while the display
            // name is passed separately to the download helper.
            DownloadManagerHelper.download(menuController, firstAttachment.displayName, ServerUrlBuilder.fileUrl(firstAttachment.fileName))
        }
    }
}
