/*
 * Shows a booking calendar item's time in the dot-time format and toggles its selection marker.
 * Only the first of the item's times is displayed.
 */
package com.ralvevex.app2449.recycler.holder.booking.time

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.util.getDotTime
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view

class SubstanceBookingTimeViewHolder : RecyclerView.ViewHolder {

    private val timeView: TextView by view(R.id.time)

    private val selectedView: ImageView by view(R.id.selected_view)

    constructor(root: View) : super(root)

    fun bind(baseCalendarItem: CalendarItem, isSelected: Boolean) {
        // Requires getTimes() to be non-empty, because indexing element 0 of an empty collection
        // throws.
        timeView.text = baseCalendarItem.getTimes()[0].getDotTime()
        selectedView.setVisible(isSelected)
    }
}
