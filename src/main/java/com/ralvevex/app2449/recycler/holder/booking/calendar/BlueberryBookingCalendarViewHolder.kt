/*
 * Draws one booking-calendar day: a selection marker appears when the day is chosen, and the row
 * is tinted red when the day is not free.
 */
package com.ralvevex.app2449.recycler.holder.booking.calendar

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view

class BlueberryBookingCalendarViewHolder(private val root: View) : RecyclerView.ViewHolder(root) {

    private val selectedDayView by view<ImageView>(R.id.selected_day)

    fun bind(calendarItem: CalendarItem, isSelected: Boolean) {
        selectedDayView.setVisible(isSelected)
        // Both branches set the background, so a recycled holder never keeps the previous day's
        // colour.
        if (calendarItem.isFree) {
            root.setBackgroundColor(Color.TRANSPARENT)
        } else {
            root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.blueberry_red))
        }
    }

}
