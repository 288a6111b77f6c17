/*
 * Booking-service adapter that inflates the substance item layout and builds holders that get only
 * the menu controller, with no additional-service or next-button callbacks.
 */
package com.ralvevex.app2449.recycler.adapter.booking.service

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.holder.booking.service.SubstanceBookingServiceViewHolder

class SubstanceBookingServiceAdapter(
        private val menuController: MenuController,
        onBookingServiceItemClickListener: OnBookingServiceItemClickListener
) : BaseBookingServiceAdapter(onBookingServiceItemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubstanceBookingServiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_service_substance, parent, false)
        return SubstanceBookingServiceViewHolder(view, menuController)
    }
}
