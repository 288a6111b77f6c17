/*
 * Binds an Event into a list row that shows a date-prefixed location, an attend toggle styled by
 * subscription state, and a finished marker. bind picks one of two styles for the attend container
 * and then works out whether the event is over. That result decides which of the attend and
 * finished containers is shown. initListeners wires share, location and attend clicks, and the
 * attend click asks the adapter listener to flip the current subscription.
 */
package com.ralvevex.app2449.recycler.holder.event.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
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
import com.ralvevex.app2449.util.MultiplyClickPreventor
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg
import com.ralvevex.app2449.util.stylefactory.substanceButtonStrokeBg
import org.joda.time.LocalDateTime
import timber.log.Timber

class EventSubstanceViewHolder(itemView: View,
                               menuController: MenuController,
                               onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
                               private val onEventAttendItemClickListener: BaseEventAdapter.OnEventAttendItemClickListener,
                               onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener)
    : BaseEventViewHolder(itemView, menuController, onEventShareItemClickListener, onEventLocationClickListener) {

    private val share: ImageView = itemView.findViewById(R.id.share)

    private val containerAttend: LinearLayout = itemView.findViewById(R.id.container_attend)
    private val attendIconView: ImageView = itemView.findViewById(R.id.attend_icon)
    private val attendTextView: TextView = itemView.findViewById(R.id.attend_text)


    /**
     * The location text is built by string concatenation instead of a formatted resource, which is
     * what this lint suppression covers.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(event: Event) {
        super.bind(event)

        // With the "MMM dd" pattern, a start on 5 March gives "Mar 05, " followed by the address,
        // and the month name follows the default locale.
        locationView.text = event.startDate.toString("MMM dd") + ", " + event.location.address()

        // Subscribed events get the filled gradient background, the attended icon, ATTENDING and
        // white text. Others get the stroked background, the attend icon, ATTEND and the substance
        // primary text colour.
        if (event.isSubscribed) {
            initViews(
                    substanceButtonBg(itemView.resources, menuController.brandGradient),
                    R.drawable.ic_event_substance_attended,
                    R.string.ATTENDING,
                    Color.WHITE
            )
        } else {
            initViews(
                    substanceButtonStrokeBg(itemView.resources, menuController.brandGradient),
                    R.drawable.ic_event_substance_attend,
                    R.string.ATTEND,
                    ContextCompat.getColor(itemView.context, R.color.text_primary_substance)
            )
        }

        // With an end date, the event is finished once that end is in the past. Without one, it is
        // finished one day after the start: a start at 10:00 on day 1 counts as finished after
        // 10:00 on day 2.
        val isFinished: Boolean = (event.endDate != null && event.endDate.isBefore(LocalDateTime.now())
                || event.endDate == null && event.startDate.plusDays(1).isBefore(LocalDateTime.now()))

        // Shown when exactly one of canSubscribe and isSubscribed is true (joinable and not yet
        // joined, or joined but no longer joinable) and the event is not finished. When both flags
        // are true or both are false, the container is hidden.
        containerAttend.setVisible((event.canSubscribe && !event.isSubscribed || !event.canSubscribe && event.isSubscribed) && !isFinished)

        // The attend container also requires !isFinished, so it and the finished container are
        // never visible together.
        containerFinished.setVisible(isFinished)
    }

    /**
     * Sets background, icon, text and colour on every bind, so a recycled row never keeps the
     * previous event's attend style.
     */
    private fun initViews(bgContainerAttend: StateListDrawable, @DrawableRes attendIcon: Int, @StringRes attendText: Int, attendColor: Int) {
        with(containerAttend) {
            background = bgContainerAttend
        }

        attendIconView.setImageDrawable(ContextCompat.getDrawable(attendIconView.context, attendIcon))

        with(attendTextView) {
            text = context.getString(attendText)
            setTextColor(attendColor)
        }
    }

    override fun initListeners(event: Event) {
        super.initListeners(event)

        share.setOnClickListener {
            Timber.d("onShareClicked")
            MultiplyClickPreventor.prevent(share)

            onEventShareItemClickListener.onEventShareItemClick(event)
        }

        locationView.setOnClickListener {
            Timber.d("onLocationClicked")
            MultiplyClickPreventor.prevent(locationView)

            onEventLocationClickListener.onEventLocationClick(event)
        }

        // isSubscribe is the inverse of the captured event's state, so a subscribed event asks to
        // unsubscribe and an unsubscribed one asks to subscribe.
        containerAttend.setOnClickListener {
            Timber.d("onAttendClicked")

            onEventAttendItemClickListener.onEventAttendItemClick(
                    eventId = event.id,
                    isSubscribe = !event.isSubscribed
            )
        }
    }
}
