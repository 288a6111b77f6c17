/*
 * Confirm-service adapter that inflates the blueberry row layout and gives each
 * BookingConfirmServiceViewHolder the shared MenuController. Data handling and binding come from
 * BaseBookingConfirmServiceAdapter.
 */
package com.ralvevex.app2449.recycler.adapter.booking.confirmservice

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.holder.booking.confirmservice.BookingConfirmServiceViewHolder

class BlueberryBookingConfirmServiceAdapter(private val menuController: MenuController) : BaseBookingConfirmServiceAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingConfirmServiceViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_booking_confirm_service_blueberry, parent, false)
        return BookingConfirmServiceViewHolder(view, menuController)
    }
}
