/*
 * Base for booking date cells. It looks up the day-of-week and date views and always writes the
 * short day name, leaving the date text and selection styling to subclasses.
 */
package com.ralvevex.app2449.recycler.holder.booking.date

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.extension.android.view

import org.joda.time.LocalDateTime

abstract class BaseBookingDateViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    protected val dayOfWeekView: TextView by view(R.id.day_of_week)
    protected val dateView: TextView by view(R.id.date)

    /**
     * Overrides must call super so the day-of-week text is still set.
     */
    @CallSuper
    open fun bind(date: LocalDateTime, isSelected: Boolean) {
        dayOfWeekView.text = date.dayOfWeek().asShortText
    }
}
