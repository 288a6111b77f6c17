/*
 * Shows events as calendar rows. The menu controller's main template creates every row holder, and
 * each row binds the event at its position. Tapping a row sends only that event's id to the
 * listener. The list is replaced as a whole through setEvents, which rebinds every row.
 */
package com.ralvevex.app2449.recycler.adapter.event.calendar

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.recycler.holder.event.calendar.BaseEventCalendarItemViewHolder
import timber.log.Timber

class EventCalendarRecyclerAdapter(
        private val menuController: MenuController,
        private val onCalendarEventItemClickListener: OnCalendarEventItemClickListener
) : RecyclerView.Adapter<BaseEventCalendarItemViewHolder>() {

    /**
     * The adapter's own list of displayed events; setEvents copies the caller's elements into it
     * rather than keeping the caller's list.
     */
    private val events: MutableList<Event> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEventCalendarItemViewHolder =
        menuController.mainTemplate.createCalendarRecyclerViewHolder(menuController, parent)

    override fun onBindViewHolder(holder: BaseEventCalendarItemViewHolder, position: Int) {
        holder.bind(events[position])
        holder.itemView.setOnClickListener {
            Timber.d("onCalendarEventItemClick")
            onCalendarEventItemClickListener.onCalendarEventItemClick(events[position].id)
        }
    }

    override fun getItemCount(): Int =
        events.size

    /**
     * Clears before adding so the adapter shows exactly the given list; an empty list leaves the
     * calendar with no rows.
     */
    fun setEvents(events: List<Event>) {
        this.events.clear()
        this.events.addAll(events)
        notifyDataSetChanged()
    }

    interface OnCalendarEventItemClickListener {
        fun onCalendarEventItemClick(eventId: Long)
    }
}
