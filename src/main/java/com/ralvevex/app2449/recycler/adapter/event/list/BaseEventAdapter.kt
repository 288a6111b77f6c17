/*
 * Base for event-list adapters: it holds the shared event list, binds each holder and forwards row
 * taps with the whole event. Subclasses only create holders and hand the share, attend and
 * location listeners on to them. Callers load the list with setEvents, append more with addEvents,
 * and flip one event's subscription state with updateEvent, which redraws only that row.
 */
package com.ralvevex.app2449.recycler.adapter.event.list

import android.support.v7.widget.RecyclerView
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.recycler.holder.event.list.BaseEventViewHolder
import timber.log.Timber

abstract class BaseEventAdapter(
        protected val menuController: MenuController,
        protected val onEventItemClickListener: OnEventItemClickListener,
        protected val onEventShareItemClickListener: OnEventShareItemClickListener,
        protected val onEventAttendItemClickListener: OnEventAttendItemClickListener,
        protected val onEventLocationClickListener: OnEventLocationClickListener
) : RecyclerView.Adapter<BaseEventViewHolder>() {

    companion object {
        private const val TAG = "BaseEventAdapter"
    }

    /**
     * Protected so subclasses can read the events when choosing a view type per position.
     */
    protected val events: MutableList<Event> = arrayListOf()

    override fun onBindViewHolder(holder: BaseEventViewHolder, position: Int) {
        holder.bind(events[position])
        holder.itemView.setOnClickListener {
            Timber.d("onEventItemClicked")
            onEventItemClickListener.onEventItemClick(events[position])
        }
    }

    override fun getItemCount(): Int =
        events.size

    fun setEvents(events: List<Event>) {
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }

    /**
     * Appends without clearing, so repeated calls add up, and events already shown are not
     * filtered out.
     */
    fun addEvents(events: List<Event>) {
        this.events.addAll(events)
        notifyDataSetChanged()
    }

    /**
     * Replaces the first event with this id by a copy with isSubscribed and canSubscribe both
     * inverted, e.g. false/true becomes true/false, then redraws only that index. An id that is
     * not in the list makes first throw NoSuchElementException.
     */
    fun updateEvent(eventId: Long) {
        val event = events.first { it.id == eventId }
        val eventIndex = events.indexOf(event)
        events[eventIndex] = event.copy(
            isSubscribed = !event.isSubscribed,
            canSubscribe = !event.canSubscribe
        )
        notifyItemChanged(eventIndex)
    }

    interface OnEventItemClickListener {
        fun onEventItemClick(event: Event)
    }

    interface OnEventShareItemClickListener {
        fun onEventShareItemClick(event: Event)
    }

    interface OnEventAttendItemClickListener {
        fun onEventAttendItemClick(eventId: Long, isSubscribe: Boolean)
    }

    interface OnEventLocationClickListener {
        fun onEventLocationClick(event: Event)
    }
}
