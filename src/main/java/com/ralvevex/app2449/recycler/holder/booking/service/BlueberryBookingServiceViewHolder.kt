/*
 * Expandable service card holder: bind rebuilds the horizontal list of additional services,
 * animates the additional-services section open or closed by selection, fills the shared data and
 * wires the brand-coloured next button. Order matters: initRecyclerView must run before fillData,
 * because the fillData override uses recyclerAdapter, a lateinit that only initRecyclerView
 * assigns. Clicks on additional services and on the next button go to the listeners passed in at
 * construction.
 */
package com.ralvevex.app2449.recycler.holder.booking.service

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.Price
import com.ralvevex.app2449.model.booking.BookingService
import com.ralvevex.app2449.recycler.adapter.booking.service.BlueberryBookingServiceAdapter
import com.ralvevex.app2449.recycler.adapter.booking.service.additionalservice.BaseAdditionalServiceAdapter
import com.ralvevex.app2449.recycler.adapter.booking.service.additionalservice.BlueberryAdditionalServiceAdapter
import com.ralvevex.app2449.recycler.decoration.HorizontalSpaceItemDecoration
import com.ralvevex.app2449.util.ColorButtonHelper
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view

class BlueberryBookingServiceViewHolder(override val root: View,
                                        override val menuController: MenuController,
                                        private val onAdditionalServiceItemClickListener: BaseAdditionalServiceAdapter.OnAdditionalServiceItemClickListener,
                                        private val onBookingServiceNextButtonClickListener: BlueberryBookingServiceAdapter.OnBookingServiceNextButtonClickListener) :
        BaseBookingServiceViewHolder(root, menuController) {

    private val additionalServicesContainer: LinearLayout by view(R.id.container_additional_services)
    private val recyclerAdditionalServices: RecyclerView by view(R.id.recycler_additional_services)
    /**
     * Assigned anew on each bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerAdapter: BlueberryAdditionalServiceAdapter
    private var isSpaceDecorationAdded = false
    private val nextBtn: Button by view(R.id.next_button)

    override fun bind(bookingService: BookingService, isSelected: Boolean) {
        initRecyclerView(bookingService)
        initAdditionalServiceContainer(isSelected)
        fillData(bookingService)
        ColorButtonHelper.setColorSimpleButton(menuController.getBrandColor(), nextBtn)

        // The listener is replaced on each bind, and the click passes no service or position to
        // it.
        nextBtn.setOnClickListener {
            onBookingServiceNextButtonClickListener.onBookingServiceNextButtonClick()
        }
    }

    /**
     * Duration comes first, then a slash, then the price; if they format as "45 min" and "10.00",
     * the text is "45 min/10.00".
     */
    override fun getPriceDurationString(prices: List<Price>, duration: Int): String {
        return "${getFormattedDuration(duration)}/${getFormattedPrice(prices)}"
    }

    override fun fillData(bookingService: BookingService) {
        super.fillData(bookingService)
        recyclerAdapter.setAdditionalServices(bookingService.additionalServices)
    }

    private fun initRecyclerView(bookingService: BookingService) {
        recyclerAdditionalServices.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A new adapter is created on every bind, so anything held by the previous adapter is
            // dropped.
            recyclerAdapter = BlueberryAdditionalServiceAdapter(menuController, onAdditionalServiceItemClickListener)
            // Adds the decoration on the first bind only, so spacing stays the same on recycled
            // holders.
            if (!isSpaceDecorationAdded) {
                addItemDecoration(HorizontalSpaceItemDecoration(context))
                isSpaceDecorationAdded = true
            }
            adapter = recyclerAdapter
        }
        recyclerAdapter.setAdditionalServices(bookingService.additionalServices)
    }

    private fun initAdditionalServiceContainer(isSelected: Boolean) {
        // Scales the section vertically to 1 when selected and to 0 otherwise. The start action
        // sets visibility as soon as the animation begins, not when it ends, so a collapsing
        // section's visibility changes before the shrink plays out.
        additionalServicesContainer.animate()
                .scaleY(if (isSelected) SHOW_SCALE_VALUE else HIDE_SCALE_VALUE)
                .withStartAction {
                    additionalServicesContainer.setVisible(isSelected)
                }
                .start()
    }

    /**
     * Target scaleY values for the collapsed and expanded section.
     */
    companion object {
        private const val HIDE_SCALE_VALUE: Float = 0F
        private const val SHOW_SCALE_VALUE: Float = 1F
    }
}
