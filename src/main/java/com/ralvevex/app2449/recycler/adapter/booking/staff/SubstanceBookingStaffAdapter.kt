/*
 * Lists staff with one row per entry, using a single layout and no "any staff" row, so adapter
 * positions equal list indexes. Nothing is selected at first, because lastSelectedPosition starts
 * at ANY_SELECTED_POSITION. A click passes the row's staff id and position to the listener.
 */
package com.ralvevex.app2449.recycler.adapter.booking.staff

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.holder.booking.staff.BaseBookingStaffViewHolder
import com.ralvevex.app2449.recycler.holder.booking.staff.BookingStaffDefaultViewHolder

class SubstanceBookingStaffAdapter(private val menuController: MenuController,
                                   private val onBookingStaffItemClickListener: BaseBookingStaffAdapter.OnBookingStaffItemClickListener)
    : BaseBookingStaffAdapter() {

    override var lastSelectedPosition: Int = ANY_SELECTED_POSITION

    /**
     * viewType is ignored because every row uses the same layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBookingStaffViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rootView = layoutInflater.inflate(R.layout.item_booking_staff_substance, parent, false)
        return BookingStaffDefaultViewHolder(rootView, menuController)
    }

    override fun onBindViewHolder(holder: BaseBookingStaffViewHolder, position: Int) {
        val bookingStaffHolder = holder as BookingStaffDefaultViewHolder
        bookingStaffHolder.bind(getBookingStaffs()[position], lastSelectedPosition == position)
        // The staff id is read from the list when the click happens, using the position captured
        // at bind time.
        holder.itemView.setOnClickListener {
            onBookingStaffItemClickListener.onBookingStaffItemClick(getBookingStaffs()[position].id, position)
        }
    }

    override fun getItemCount(): Int {
        return getBookingStaffs().size
    }
}
