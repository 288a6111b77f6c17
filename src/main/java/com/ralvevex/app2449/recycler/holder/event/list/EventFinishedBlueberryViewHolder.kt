/*
 * Binds an Event into a list row for a finished event: description, formatted start date and
 * location address go into views looked up once at construction. bind runs the base binding first
 * and then writes its own text. initListeners extends the base listeners so that the share and
 * location containers forward the event to the adapter's listeners.
 */
package com.ralvevex.app2449.recycler.holder.event.list

import android.support.annotation.CallSuper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.recycler.adapter.event.list.BaseEventAdapter
import com.ralvevex.app2449.util.MultiplyClickPreventor
import com.ralvevex.app2449.util.getDefaultDate
import timber.log.Timber

open class EventFinishedBlueberryViewHolder(itemView: View,
                                            menuController: MenuController,
                                            onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
                                            onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener)
    : BaseEventViewHolder(itemView, menuController, onEventShareItemClickListener, onEventLocationClickListener) {

    private val descriptionView: TextView = itemView.findViewById(R.id.description)
    private val dateView: TextView = itemView.findViewById(R.id.date)

    private val shareContainer: LinearLayout = itemView.findViewById(R.id.container_share)

    private val locationContainer: LinearLayout = itemView.findViewById(R.id.container_location)


    @CallSuper
    override fun bind(event: Event) {
        super.bind(event)

        descriptionView.text = event.description

        dateView.text = getDefaultDate(event.startDate)

        // Written after super.bind, so this address replaces any text the base bind puts in
        // locationView.
        locationView.text = event.location.address()
    }

    override fun initListeners(event: Event) {
        super.initListeners(event)

        // The lambda captures the event passed to this call, so clicks report that event until
        // initListeners runs again.
        shareContainer.setOnClickListener {
            Timber.d("onShareClicked")
            MultiplyClickPreventor.prevent(shareContainer)

            onEventShareItemClickListener.onEventShareItemClick(event)
        }

        locationContainer.setOnClickListener {
            Timber.d("onLocationClicked")
            MultiplyClickPreventor.prevent(locationContainer)

            onEventLocationClickListener.onEventLocationClick(event)
        }
    }
}
