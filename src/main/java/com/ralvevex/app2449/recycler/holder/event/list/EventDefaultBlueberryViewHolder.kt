/*
 * Blueberry card for an event the user may attend, which extends the finished-event holder with an
 * attend button. After the parent binding, the button is drawn in one of two states depending on
 * isSubscribed. When attending it has a brand-colored fill, the attended icon and white text. When
 * not attending it is white, with a brand-colored icon and text. A click reports the opposite
 * subscription to the attend listener; the holder never changes its own state, so the new look
 * appears only on the next bind.
 */
package com.ralvevex.app2449.recycler.holder.event.list

import android.graphics.Color
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.recycler.adapter.event.list.BaseEventAdapter
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.extension.android.setVisible

import timber.log.Timber

class EventDefaultBlueberryViewHolder(itemView: View, menuController: MenuController, onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener, private val onEventAttendItemClickListener: BaseEventAdapter.OnEventAttendItemClickListener, onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener) : EventFinishedBlueberryViewHolder(itemView, menuController, onEventShareItemClickListener, onEventLocationClickListener) {

    private val containerAttend: LinearLayout
    private val attendIconView: ImageView
    private val attendTextView: TextView

    init {
        containerAttend = itemView.findViewById<LinearLayout>(R.id.container_attend)
        attendIconView = itemView.findViewById<ImageView>(R.id.attend_icon)
        attendTextView = itemView.findViewById<TextView>(R.id.attend_text)
    }

    override fun bind(event: Event) {
        // super.bind ends by calling the initListeners override below, so the attend click
        // listener is already set before the styling runs.
        super.bind(event)
        val brandColor = menuController.brandColor
        // The stroke is always the brand color; only the fill, icon and text change between the
        // two states.
        ColorFilterHelper.colorifyBackgroundStroke(containerAttend, brandColor)
        if (event.isSubscribed) {
            initViews(brandColor, R.drawable.ic_event_blueberry_attended, R.string.ATTENDING, Color.WHITE)
        } else {
            initViews(Color.WHITE, R.drawable.ic_event_blueberry_attend, R.string.ATTEND, brandColor)
            // Only the not-attending icon is tinted. The attended icon keeps its own colors on the
            // brand fill.
            ColorFilterHelper.colorifyDrawable(attendIconView.drawable, brandColor)
        }
        // Visible only when canSubscribe and isSubscribed differ (exclusive or). With
        // canSubscribe=true and isSubscribed=false it shows, so the user can attend. With
        // true/true or false/false it is hidden.
        setVisible(containerAttend, event.canSubscribe && !event.isSubscribed || !event.canSubscribe && event.isSubscribed)
    }

    /**
     * Sets fill color, icon, label and label color together, so the two states stay in step. The
     * icon is loaded from resources again on each call.
     */
    private fun initViews(attendShapeColor: Int, @DrawableRes attendIcon: Int, @StringRes attendText: Int, attendTextColor: Int) {
        ColorFilterHelper.colorifyBackgroundShape(containerAttend, attendShapeColor)
        attendIconView.setImageDrawable(ContextCompat.getDrawable(attendIconView.context, attendIcon))
        attendTextView.text = attendTextView.context.getString(attendText)
        attendTextView.setTextColor(attendTextColor)
    }

    override fun initListeners(event: Event) {
        super.initListeners(event)
        containerAttend.setOnClickListener {
            Timber.d("onAttendClicked")
            // Requests the opposite of the subscription captured at bind: if isSubscribed is
            // false, it sends true to attend.
            onEventAttendItemClickListener.onEventAttendItemClick(event.id, !event.isSubscribed)
        }
    }
}
