/*
 * Binds a location message from another member; the theme subclasses share this binding. bind
 * styles and tints the bubble, requests the owner's avatar, shows the address and formatted time,
 * then sets the click listeners. The location on the message is nullable: without one the address
 * is blank and a tap on the bubble does nothing. Opening the map is not handled here; an
 * OpenMapEvent with the coordinates is posted on the default EventBus.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.somebodylocation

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
import com.ralvevex.app2449.model.eventbus.chat.OpenMapEvent
import com.ralvevex.app2449.util.ChatRoomHelper
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.getDefaultTime

import org.greenrobot.eventbus.EventBus

/**
 * Base holder for a location message sent by another member: avatar, address and time; a tap on
 * the bubble opens the map. Subclasses must call super.bind.
 */
abstract class BaseSomebodyLocationMessageViewHolder(root: View, protected val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    protected val userLogo: ImageView = root.findViewById<ImageView>(R.id.user_logo)!!
    /**
     * This layout uses its own container id, unlike the file rows, which use message_container.
     */
    protected val messageContainer: View = root.findViewById<View>(R.id.location_message_container)!!
    protected val addressTv: TextView = root.findViewById<TextView>(R.id.address_tv)!!
    protected val messageDate: TextView = root.findViewById<TextView>(R.id.message_date)!!

    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageContainer, false)
        ColorFilterHelper.colorifyDrawable(messageContainer.background,
                menuController.mainTemplate.getChatRoomSomebodyMessageBackgroundColor(menuController))
        menuController.imageDownloader.downloadArtyGeekImage(model.owner().imageName(), R.drawable.placeholder_user_image, userLogo)
        // Uses empty text so that a recycled holder does not keep the previous row's address when
        // the new message has no location.
        addressTv.text = model.location?.address() ?: ""
        messageDate.text = getDefaultTime(model.createdOn())
        setListeners(model)
    }

    private fun setListeners(model: ChatMessage) {
        userLogo.setOnClickListener {
            val owner = model.owner()
            // Profile navigation only happens for CLIENT owners.
            if (owner.memberType() == MemberType.CLIENT) {
                menuController.getNavigationController().goProfile(owner.id())
            }
        }
        messageContainer.setOnClickListener {
            model.location?.let { location -> EventBus.getDefault().post(OpenMapEvent(location.coordinates())) }
        }
    }
}
