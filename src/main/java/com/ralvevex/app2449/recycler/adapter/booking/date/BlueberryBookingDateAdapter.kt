/*
 * Booking date adapter that inflates the blueberry item layout and hands the MenuController to
 * each new view holder; data, selection and binding come from BaseBookingDateAdapter.
 */
package com.ralvevex.app2449.recycler.adapter.booking.date

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.holder.booking.date.BaseBookingDateViewHolder
import com.ralvevex.app2449.recycler.holder.booking.date.BlueberryBookingDateViewHolder

class BlueberryBookingDateAdapter(private val menuController: MenuController) : BaseBookingDateAdapter() {

    /**
     * The row is inflated unattached because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBookingDateViewHolder =
            BlueberryBookingDateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_booking_date_blueberry, parent, false), menuController)
}
