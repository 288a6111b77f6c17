/*
 * Binds a chat message written by another member. The bubble background is set up and tinted from
 * the main template, the sender's avatar is downloaded, and the body and time are shown. Tapping
 * the avatar opens the sender's profile, but only when the sender is a client. The menu controller
 * supplies the colors, the image downloader and navigation.
 */
package com.ralvevex.app2449.recycler.holder.chat.message

import android.support.v7.widget.CardView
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
import com.ralvevex.app2449.util.getDefaultTime
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.isVisible
import com.ralvevex.app2449.util.extension.android.setVisible

class SomebodyMessageViewHolder : RecyclerView.ViewHolder {

    /**
     * Assigned in the secondary constructor body. The findViewById properties below initialize
     * before that body runs, after super(root) has set itemView.
     */
    private val menuController: MenuController

    constructor(root: View, menuController: MenuController) : super(root) {
        this.menuController = menuController
    }

    private val userLogo: ImageView = itemView.findViewById(R.id.user_logo)
    private val messageTextView: TextView = itemView.findViewById(R.id.message)
    private val messageContainer: View = itemView.findViewById(R.id.message_container)
    private val userPhotoCardView: CardView = itemView.findViewById(R.id.user_photo_card_view)
    private val messageDate: TextView = itemView.findViewById(R.id.message_date)

    fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        // Background setup runs before the tint, so colorifyDrawable acts on whatever background
        // the helper leaves on the container.
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageContainer,
                userPhotoCardView, false)

        ColorFilterHelper.colorifyDrawable(messageContainer.background, menuController.mainTemplate
                .getChatRoomSomebodyMessageBackgroundColor(menuController))

        val owner = model.owner()

        // The avatar is requested on every bind, so a recycled row is given the new owner's image,
        // with the user placeholder passed in.
        menuController.imageDownloader
                .downloadArtyGeekImage(owner.imageName(), R.drawable.placeholder_user_image, userLogo)

        val messageBody = model.body()

        // An empty body hides the text view. Text is only assigned when the view is visible, so a
        // hidden recycled row may keep old text that is never shown.
        messageTextView.setVisible(!Utils.isEmpty(messageBody))
        if (messageTextView.isVisible()) {
            messageTextView.text = messageBody
        }

        messageDate.text = model.createdOn().getDefaultTime()

        setListeners(model)
    }

    private fun setListeners(model: ChatMessage) {
        // The listener is replaced on every bind, so it always captures the currently bound
        // message. A tap on a non-client owner's avatar does nothing.
        userLogo.setOnClickListener {
            val owner = model.owner()
            if (owner.memberType() == MemberType.CLIENT) {
                menuController.getNavigationController().goProfile(owner.id())
            }
        }
    }
}
