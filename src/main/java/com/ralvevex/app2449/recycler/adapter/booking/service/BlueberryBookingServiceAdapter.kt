/*
 * Booking-service adapter that inflates the blueberry item layout. It hands each view holder the
 * menu controller, the additional-service click listener and the next-button listener. Row clicks
 * and selection are still handled by the base class.
 */
package com.ralvevex.app2449.recycler.adapter.booking.service

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.adapter.booking.service.additionalservice.BaseAdditionalServiceAdapter
import com.ralvevex.app2449.recycler.holder.booking.service.BlueberryBookingServiceViewHolder

class BlueberryBookingServiceAdapter(
        private val menuController: MenuController,
        onBookingServiceItemClickListener: OnBookingServiceItemClickListener,
        private val onAdditionalServiceItemClickListener: BaseAdditionalServiceAdapter.OnAdditionalServiceItemClickListener,
        private val onBookingServiceNextButtonClickListener: OnBookingServiceNextButtonClickListener
) : BaseBookingServiceAdapter(onBookingServiceItemClickListener) {

    /**
     * This adapter never calls it. It is only passed unchanged to every view holder it creates.
     */
    interface OnBookingServiceNextButtonClickListener {
        fun onBookingServiceNextButtonClick()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlueberryBookingServiceViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself, while the
        // parent still supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_booking_service_blueberry, parent, false)
        return BlueberryBookingServiceViewHolder(view, menuController, onAdditionalServiceItemClickListener, onBookingServiceNextButtonClickListener)
    }
}
