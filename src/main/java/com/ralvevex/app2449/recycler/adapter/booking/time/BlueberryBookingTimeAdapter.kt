/*
 * Displays a list of Joda LocalTime values, one per row, with no selection and no click handling.
 * setTimes copies the given list into the adapter's own storage and redraws every row.
 */
package com.ralvevex.app2449.recycler.adapter.booking.time

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.recycler.holder.booking.time.BlueberryBookingTimeViewHolder
import org.joda.time.LocalTime

class BlueberryBookingTimeAdapter : RecyclerView.Adapter<BlueberryBookingTimeViewHolder>() {

    private val times: MutableList<LocalTime> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlueberryBookingTimeViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_time_blueberry, parent, false)
        return BlueberryBookingTimeViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: BlueberryBookingTimeViewHolder, position: Int) {
        holder.bind(times[position])
    }

    override fun getItemCount(): Int {
        return times.size
    }

    /**
     * Clearing and then adding keeps the same backing list instance. An empty argument leaves zero
     * rows.
     */
    fun setTimes(times: List<LocalTime>) {
        this.times.clear()
        this.times.addAll(times)
        notifyDataSetChanged()
    }
}
