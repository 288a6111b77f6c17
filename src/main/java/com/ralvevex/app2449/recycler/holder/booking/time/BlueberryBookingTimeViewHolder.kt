/*
 * Shows one booking time slot as text, formatted by the getDefaultTime extension on LocalTime.
 * This holder keeps no selection state.
 */
package com.ralvevex.app2449.recycler.holder.booking.time

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.getDefaultTime
import com.ralvevex.app2449.util.extension.android.view

import org.joda.time.LocalTime

class BlueberryBookingTimeViewHolder : RecyclerView.ViewHolder {

    private val timeView: TextView by view(R.id.time)

    constructor(root: View) : super(root)

    fun bind(localTime: LocalTime) {
        // Each bind replaces the text entirely.
        timeView.text = localTime.getDefaultTime()
    }
}
