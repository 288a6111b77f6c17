/*
 * Booking date adapter that uses the substance item layout and reports row taps to the
 * OnBookingDateClickListener given at construction.
 */
package com.ralvevex.app2449.recycler.adapter.booking.date

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.recycler.holder.booking.date.BaseBookingDateViewHolder
import com.ralvevex.app2449.recycler.holder.booking.date.SubstanceBookingDateViewHolder

class SubstanceBookingDateAdapter(private val onBookingDateClickListener: OnBookingDateClickListener) : BaseBookingDateAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBookingDateViewHolder =
            SubstanceBookingDateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_booking_date_substance, parent, false))

    override fun onBindViewHolder(holder: BaseBookingDateViewHolder, position: Int) {
        // The base bind runs first, so the date and selected state are set before the click
        // listener is attached.
        super.onBindViewHolder(holder, position)
        // The listener is replaced on every bind, so a recycled row reports the position it was
        // most recently bound to.
        holder.itemView.setOnClickListener { onBookingDateClickListener.onBookingDateClick(position) }
    }

    interface OnBookingDateClickListener {
        fun onBookingDateClick(position: Int)
    }
}
