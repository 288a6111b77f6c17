/*
 * Shows additional services in a list where any number of rows can be toggled on or off
 * independently. A parallel list of flags holds each row's state. The adapter flips the flag
 * itself on click and reports the change to the listener.
 */
package com.ralvevex.app2449.recycler.adapter.booking.service.additionalservice

import android.support.v7.widget.RecyclerView
import com.ralvevex.app2449.model.booking.AdditionalService
import com.ralvevex.app2449.recycler.holder.booking.service.additionalservice.BaseAdditionalServiceViewHolder

abstract class BaseAdditionalServiceAdapter(
        private val onAdditionalServiceItemClickListener: OnAdditionalServiceItemClickListener
) : RecyclerView.Adapter<BaseAdditionalServiceViewHolder>() {

    interface OnAdditionalServiceItemClickListener {
        fun onAdditionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean)
    }

    private val additionalServices = mutableListOf<AdditionalService>()

    /**
     * Same size and order as additionalServices. setAdditionalServices and unSelectAll both
     * rebuild it so the index lookups in bind line up.
     */
    private val selectedItems = mutableListOf<Boolean>()

    override fun onBindViewHolder(holder: BaseAdditionalServiceViewHolder, position: Int) {
        holder.bind(additionalServices[position], selectedItems[position])
        holder.itemView.setOnClickListener {
            // Example: row 2 goes from false to true, is redrawn, and the listener receives its id
            // with true; a second click sends false.
            selectedItems[position] = !selectedItems[position]
            notifyItemChanged(position)
            onAdditionalServiceItemClickListener.onAdditionalServiceItemClick(additionalServices[position].id, selectedItems[position])
        }
    }

    override fun getItemCount(): Int = additionalServices.size

    fun setAdditionalServices(additionalServices: List<AdditionalService>) {
        this.additionalServices.clear()
        this.additionalServices.addAll(additionalServices)

        selectedItems.clear()
        for(item in this.additionalServices) {
            selectedItems.add(false)
        }

        notifyDataSetChanged()
    }

    /**
     * Clears every toggle without telling the listener, so a caller tracking added ids must reset
     * its own state.
     */
    fun unSelectAll() {
        selectedItems.clear()
        for(item in additionalServices) {
            selectedItems.add(false)
        }
        notifyDataSetChanged()
    }
}
