/*
 * Shows calendar items as rows with at most one highlighted: the row equal to
 * lastSelectedPosition. Clicks forward the item and its position to the listener. selectItem moves
 * the highlight by redrawing the old and new rows, and unSelectAll clears it.
 */
package com.ralvevex.app2449.recycler.adapter.booking.time

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.recycler.holder.booking.time.SubstanceBookingTimeViewHolder

class SubstanceBookingTimeAdapter(private val onBookingTimeClickListener: OnBookingTimeClickListener)
    : RecyclerView.Adapter<SubstanceBookingTimeViewHolder>() {

    /**
     * NO_SELECTED_POSITION (-1) matches no row, so no item is highlighted until selectItem runs.
     */
    private var lastSelectedPosition = NO_SELECTED_POSITION
    private val items = mutableListOf<CalendarItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubstanceBookingTimeViewHolder {
        val rootView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_booking_time_substance, parent, false)
        return SubstanceBookingTimeViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: SubstanceBookingTimeViewHolder, position: Int) {
        holder.bind(items[position], lastSelectedPosition == position)
        holder.itemView.setOnClickListener {
            onBookingTimeClickListener.onBookingTimeClick(items[position], position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * lastSelectedPosition is left unchanged here, so the same index stays highlighted across the
     * new items.
     */
    fun setItems(items: List<CalendarItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }

    fun unSelectAll() {
        // The previously selected row is redrawn so that it loses its highlight when bound against
        // NO_SELECTED_POSITION.
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = NO_SELECTED_POSITION
    }

    interface OnBookingTimeClickListener {
        fun onBookingTimeClick(calendarItem: CalendarItem, position: Int)
    }

    companion object {
        private const val NO_SELECTED_POSITION = -1
    }
}
