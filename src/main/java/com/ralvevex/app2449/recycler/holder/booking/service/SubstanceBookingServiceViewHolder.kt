/*
 * Service card holder that fills the shared data and shows selection only through a card stroke
 * view. Price and duration are joined price first, then a comma and a space, then the duration.
 */
package com.ralvevex.app2449.recycler.holder.booking.service

import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.Price
import com.ralvevex.app2449.model.booking.BookingService
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view

class SubstanceBookingServiceViewHolder(override val root: View, menuController: MenuController) :
        BaseBookingServiceViewHolder(root, menuController) {

    private val stroke: View by view(R.id.card_stroke)

    /**
     * Selection does not affect the filled content, only whether the stroke is visible.
     */
    override fun bind(bookingService: BookingService, isSelected: Boolean) {
        fillData(bookingService)
        initCardView(isSelected)
    }

    override fun getPriceDurationString(prices: List<Price>, duration: Int): String {
        return getFormattedPrice(prices) + ", " + getFormattedDuration(duration)
    }

    private fun initCardView(isSelected: Boolean) {
        stroke.setVisible(isSelected)
    }
}
