/*
 * Shows calendar items as a list, reports taps on free items to the listener and tracks one
 * highlighted row. The listener gets the item and its position, and the host decides whether to
 * call selectItem to highlight that row or unSelectAll to clear it. setCalendarItems replaces the
 * items and addCalendarItems appends to them, and both redraw the whole list.
 */
package com.ralvevex.app2449.recycler.adapter.booking.calendar

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.recycler.holder.booking.calendar.BlueberryBookingCalendarViewHolder

class BlueberryBookingCalendarAdapter(private val onBookingCalendarItemClickListener: OnBookingCalendarItemClickListener) : RecyclerView.Adapter<BlueberryBookingCalendarViewHolder>() {

    /**
     * Index of the highlighted row, or NO_SELECTED_POSITION when no row is highlighted.
     */
    private var lastSelectedPosition = NO_SELECTED_POSITION
    private val items: MutableList<CalendarItem>

    init {
        items = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlueberryBookingCalendarViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_booking_calendar_blueberry, parent, false)
        return BlueberryBookingCalendarViewHolder(view)
    }

    override fun onBindViewHolder(holder: BlueberryBookingCalendarViewHolder, position: Int) {
        // A row is drawn as selected only when its position equals lastSelectedPosition, so
        // changing the highlight means rebinding the affected rows.
        holder.bind(items[position], lastSelectedPosition == position)
        holder.itemView.setOnClickListener {
            // Taps on items that are not free are ignored and never reach the listener.
            if (items[position].isFree) {
                onBookingCalendarItemClickListener.onBookingCalendarItemClick(items[position], position)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setCalendarItems(calendarDays: List<CalendarItem>) {
        items.clear()
        items.addAll(calendarDays)
        notifyDataSetChanged()
    }

    fun addCalendarItems(items: List<CalendarItem>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        // Both the new row and the previous row are rebound. The rebind happens on a later layout
        // pass, after lastSelectedPosition has been updated. For example, selecting 5 while 2 is
        // selected redraws row 5 as selected and row 2 as plain.
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }

    fun unSelectAll() {
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = NO_SELECTED_POSITION
    }

    companion object {

        private const val NO_SELECTED_POSITION = -1
    }

    interface OnBookingCalendarItemClickListener {

        fun onBookingCalendarItemClick(calendarItem: CalendarItem, position: Int)
    }
}
