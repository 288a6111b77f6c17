/*
 * Base holder for a chat message that carries a location, extended by the Blueberry and Substance
 * variants. Views are found once. bind then styles the container, shows the address, sets up the
 * date and retry status, and calls setListeners last; subclasses extend both methods through
 * @CallSuper overrides. A tap on the container posts an OpenMapEvent on the default EventBus
 * rather than calling the adapter callback, so whichever subscriber is registered reacts to it.
 */
package com.ralvevex.app2449.recycler.holder.chat.message.mylocation

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.fragment.chat.room.BackgroundType
import com.ralvevex.app2449.model.chat.ChatMessage
import com.ralvevex.app2449.model.eventbus.chat.OpenMapEvent
import com.ralvevex.app2449.recycler.adapter.chat.ChatRoomAdapter
import com.ralvevex.app2449.recycler.util.ChatMessageStatusHelper
import com.ralvevex.app2449.util.ChatRoomHelper

import org.greenrobot.eventbus.EventBus

abstract class BaseMyLocationMessageViewHolder(
        root: View,
        protected val menuController: MenuController,
        protected val onMessageItemClicked: ChatRoomAdapter.MessagesActionCallback
) : RecyclerView.ViewHolder(root) {

    protected val messageContainer: View
    protected val addressTv: TextView
    protected val messageDate: TextView
    protected val retryButton: ImageView
    
    init {
        messageContainer = root.findViewById(R.id.location_message_container)
        addressTv = root.findViewById(R.id.address_tv)
        messageDate = root.findViewById(R.id.message_date)
        retryButton = root.findViewById(R.id.retry_button)
    }

    @CallSuper
    open fun bind(model: ChatMessage, messageBackgroundType: BackgroundType) {
        ChatRoomHelper.setupMessageBackground(menuController, messageBackgroundType, messageContainer, true)
        val location = model.location
        // The address is written only when the message has a location; with none, addressTv keeps
        // its current text.
        location?.let { location -> addressTv.text = location.address() }
        ChatMessageStatusHelper.initStatus(model, messageDate, retryButton, menuController.brandColor)
        setListeners(model)
    }

    @CallSuper
    protected open fun setListeners(model: ChatMessage) {
        // The coordinates are read at tap time. The non-null assertion requires the message to
        // have a location when the tap happens.
        messageContainer.setOnClickListener { EventBus.getDefault().post(OpenMapEvent(model.location!!.coordinates())) }
    }
}
