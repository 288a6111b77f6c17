/*
 * Base for list rows that show one additional booking service. Subclasses implement bind and use
 * two helpers: one formats a price list in the menu controller's currency, the other formats a
 * duration with the row view's context.
 */
package com.ralvevex.app2449.recycler.holder.booking.service.additionalservice

import android.support.v7.widget.RecyclerView
import android.view.View

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.Price
import com.ralvevex.app2449.model.booking.AdditionalService
import com.ralvevex.app2449.util.DurationUtils
import com.ralvevex.app2449.util.PriceUtils

abstract class BaseAdditionalServiceViewHolder(private val root: View,
                                               protected open val menuController: MenuController)
    : RecyclerView.ViewHolder(root) {

    /**
     * Called for each row with the service's selection state. Each subclass decides how selection
     * looks.
     */
    abstract fun bind(additionalService: AdditionalService, isSelected: Boolean)

    protected fun getFormattedPrice(prices: List<Price>): String {
        return PriceUtils.getBookingServiceFormattedPrice(menuController.currency, prices)
    }

    protected fun getFormattedDuration(duration: Int): String {
        return DurationUtils.getBookingServiceDuration(root.context, duration)
    }
}
