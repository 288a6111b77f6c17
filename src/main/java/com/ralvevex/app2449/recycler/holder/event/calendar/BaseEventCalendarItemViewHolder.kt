/*
 * Base holder for a calendar event row that fills in the event name and address. Theme subclasses
 * add their own styling and must call this bind, since it is marked CallSuper.
 */
package com.ralvevex.app2449.recycler.holder.event.calendar

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.event.Event

abstract class BaseEventCalendarItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val nameView: TextView = itemView.findViewById<TextView>(R.id.name)
    private val locationView: TextView = itemView.findViewById<TextView>(R.id.location_text)

    @CallSuper
    open fun bind(event: Event) {
        nameView.text = event.name
        // The address is taken from the event's location.
        locationView.text = event.location.address()
    }
}
