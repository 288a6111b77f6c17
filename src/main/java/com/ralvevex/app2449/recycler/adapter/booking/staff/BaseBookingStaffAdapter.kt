/*
 * Holds the staff list for subclasses and tracks one selected row. setBookingStaffs replaces the
 * list and redraws every row, while selectItem redraws only the newly and previously selected
 * rows. Subclasses supply the starting lastSelectedPosition and read the list through
 * getBookingStaffs.
 */
package com.ralvevex.app2449.recycler.adapter.booking.staff

import android.support.v7.widget.RecyclerView
import com.ralvevex.app2449.model.booking.Staff
import com.ralvevex.app2449.recycler.holder.booking.staff.BaseBookingStaffViewHolder

abstract class BaseBookingStaffAdapter : RecyclerView.Adapter<BaseBookingStaffViewHolder>() {

    private val mutableBookingStaffs = ArrayList<Staff>()
    protected abstract var lastSelectedPosition: Int

    fun setBookingStaffs(bookingStaffs: List<Staff>) {
        mutableBookingStaffs.clear()
        mutableBookingStaffs.addAll(bookingStaffs)
        notifyDataSetChanged()
    }

    protected fun getBookingStaffs(): List<Staff> = mutableBookingStaffs

    /**
     * The old position is read from lastSelectedPosition before it is overwritten. When both rows
     * rebind later they see the new value, so one row shows as selected and the other does not.
     */
    fun selectItem(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }

    interface OnBookingStaffItemClickListener {
        fun onBookingStaffItemClick(staffId: Int, position: Int)
    }

    companion object {
        const val FIRST_SELECTED_POSITION = 0
        const val ANY_SELECTED_POSITION = -1
    }
}
