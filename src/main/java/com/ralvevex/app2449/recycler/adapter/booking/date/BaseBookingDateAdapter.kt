/*
 * Holds the dates of a booking date list and tracks which single row is highlighted. Subclasses
 * create the view holder, and binding passes each date to it with a selected flag. setDates
 * replaces the list, addDates appends to it, and selectItem moves the highlight.
 */
package com.ralvevex.app2449.recycler.adapter.booking.date

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView

import com.ralvevex.app2449.recycler.holder.booking.date.BaseBookingDateViewHolder

import org.joda.time.LocalDateTime

abstract class BaseBookingDateAdapter : RecyclerView.Adapter<BaseBookingDateViewHolder>() {
    protected val dates: MutableList<LocalDateTime> = ArrayList()
    /**
     * Starts at 0, so the first row shows as selected before any selectItem call.
     */
    private var lastSelectedPosition: Int = FIRST_SELECTED_POSITION

    @CallSuper
    override fun onBindViewHolder(holder: BaseBookingDateViewHolder, position: Int) {
        holder.bind(dates[position], lastSelectedPosition == position)
    }

    override fun getItemCount() = dates.size

    fun setDates(dates: List<LocalDateTime>) {
        this.dates.clear()
        this.dates.addAll(dates)
        notifyDataSetChanged()
    }

    fun addDates(dates: List<LocalDateTime>) {
        this.dates.addAll(dates)
        notifyDataSetChanged()
    }

    /**
     * Scans in order, comparing only the day of year, and returns the first match or NO_POSITION.
     */
    fun getItemPositionByValue(date: LocalDateTime): Int {
        for (i in 0 until dates.size) {
            if (dates[i].dayOfYear == date.dayOfYear) return i
        }

        return RecyclerView.NO_POSITION
    }

    fun getDateByPosition(position: Int): LocalDateTime {
        return dates[position]
    }

    /**
     * Redraws both the new and the previous row so the old highlight clears, then records the new
     * index.
     */
    fun selectItem(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }

    companion object {
        const val FIRST_SELECTED_POSITION = 0
    }
}
