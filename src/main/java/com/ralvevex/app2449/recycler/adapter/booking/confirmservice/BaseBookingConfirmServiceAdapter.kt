/*
 * Lists the services of one calendar item and pairs each service with the time at the same index.
 * Subclasses create the row holders.
 */
package com.ralvevex.app2449.recycler.adapter.booking.confirmservice

import android.support.v7.widget.RecyclerView

import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.recycler.holder.booking.confirmservice.BookingConfirmServiceViewHolder

abstract class BaseBookingConfirmServiceAdapter : RecyclerView.Adapter<BookingConfirmServiceViewHolder>() {

    /**
     * setData must set this before the list asks for its size, because reading a lateinit field
     * earlier throws. Its times list must have at least as many entries as services.
     */
    private lateinit var calendarItem: CalendarItem

    override fun onBindViewHolder(holder: BookingConfirmServiceViewHolder, position: Int) {
        val service = calendarItem.services[position]
        holder.bind(service, calendarItem.times[position])
    }

    override fun getItemCount(): Int {
        return calendarItem.services.size
    }

    fun setData(calendarItem: CalendarItem) {
        this.calendarItem = calendarItem
        notifyDataSetChanged()
    }
}
