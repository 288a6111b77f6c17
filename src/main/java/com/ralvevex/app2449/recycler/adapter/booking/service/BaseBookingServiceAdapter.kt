/*
 * Shows a list of booking services in a RecyclerView and tracks at most one highlighted row, while
 * subclasses supply the item views. A row click is only passed on to the listener. The highlight
 * changes only when the caller then calls selectItem or unSelectAll, which redraw the old and the
 * new row.
 */
package com.ralvevex.app2449.recycler.adapter.booking.service

import android.support.v7.widget.RecyclerView
import com.ralvevex.app2449.model.booking.BookingService
import com.ralvevex.app2449.recycler.holder.booking.service.BaseBookingServiceViewHolder

abstract class BaseBookingServiceAdapter(
        private val onBookingServiceItemClickListener: OnBookingServiceItemClickListener
) : RecyclerView.Adapter<BaseBookingServiceViewHolder>() {

    interface OnBookingServiceItemClickListener {
        fun onBookingServiceItemClick(bookingService: BookingService, position: Int)
    }

    private val bookingServices = mutableListOf<BookingService>()
    /**
     * The value -1 means no row is highlighted, so no bound position can match it.
     */
    private var lastSelectedPosition = NO_SELECTED_POSITION

    override fun onBindViewHolder(holder: BaseBookingServiceViewHolder, position: Int) {
        holder.bind(bookingServices[position], lastSelectedPosition == position)
        holder.itemView.setOnClickListener {
            onBookingServiceItemClickListener.onBookingServiceItemClick(bookingServices[position], position)
        }
    }

    override fun getItemCount(): Int = bookingServices.size

    fun setBookingServices(bookingServices: List<BookingService>) {
        this.bookingServices.clear()
        this.bookingServices.addAll(bookingServices)
        notifyDataSetChanged()
    }

    fun selectItem(position: Int) {
        notifyItemChanged(position)
        // This uses the old position, so it must run before the field is overwritten. Both rows
        // rebind later with the new value: selecting row 3 after row 1 clears row 1 and highlights
        // row 3.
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
}
