/*
 * Shows an "any staff" row at position 0, followed by one row per staff entry, and picks each
 * row's layout by its position. Binding marks the row that equals lastSelectedPosition, which
 * starts at the first row. A click reports a staff id and the adapter position to the listener.
 */
package com.ralvevex.app2449.recycler.adapter.booking.staff

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.holder.booking.staff.BaseBookingStaffViewHolder
import com.ralvevex.app2449.recycler.holder.booking.staff.BookingStaffAnyViewHolder
import com.ralvevex.app2449.recycler.holder.booking.staff.BookingStaffDefaultViewHolder

class BlueberryBookingStaffAdapter(private val menuController: MenuController,
                                   private val onBookingStaffItemClickListener: BaseBookingStaffAdapter.OnBookingStaffItemClickListener)
    : BaseBookingStaffAdapter() {

    override var lastSelectedPosition = FIRST_SELECTED_POSITION

    /**
     * viewType is the layout id returned by getItemViewType, so it is inflated directly and then
     * mapped to the matching holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBookingStaffViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rootView = layoutInflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_booking_staff_any_blueberry -> BookingStaffAnyViewHolder(rootView, menuController)
            R.layout.item_booking_staff_blueberry -> BookingStaffDefaultViewHolder(rootView, menuController)
            else -> throw IllegalArgumentException("View type is not supported")
        }
    }

    /**
     * For position 3, the staff at index 2 is bound. Row 0 reports ANY_SELECTED_POSITION as its
     * staff id.
     */
    override fun onBindViewHolder(holder: BaseBookingStaffViewHolder, position: Int) {
        val itemStaffId: Int
        if (position > 0) {
            val bookingStaffHolder = holder as BookingStaffDefaultViewHolder
            // The first row is the "any staff" item, so staff entries are shifted by one
            val index = position - 1
            bookingStaffHolder.bind(getBookingStaffs()[index], lastSelectedPosition == position)
            itemStaffId = getBookingStaffs()[index].id
        } else {
            holder.bind(lastSelectedPosition == position)
            itemStaffId = ANY_SELECTED_POSITION
        }

        // The click handler captures the position from this bind, not the holder's current adapter
        // position.
        holder.itemView.setOnClickListener {
            onBookingStaffItemClickListener.onBookingStaffItemClick(itemStaffId, position)
        }
    }

    /**
     * One extra row is added for the "any staff" item, so an empty staff list still shows one row.
     */
    override fun getItemCount(): Int {
        return getBookingStaffs().size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> R.layout.item_booking_staff_any_blueberry
            else -> R.layout.item_booking_staff_blueberry
        }
    }
}
