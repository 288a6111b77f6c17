/*
 * Renders one service line of a booking confirmation. It shows the name with a formatted duration,
 * the start date, and a time range ending service.duration minutes after the start. It also shows
 * the current price and, when oldPrices is non-empty, a struck-through old price. Both prices use
 * the currency that CurrencyUtils derives from the MenuController.
 */
package com.ralvevex.app2449.recycler.holder.booking.confirmservice

import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.booking.BookingService
import com.ralvevex.app2449.util.CurrencyUtils
import com.ralvevex.app2449.util.DurationUtils
import com.ralvevex.app2449.util.PriceUtils
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.isVisible
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.getBookingComfirmServiceDate
import com.ralvevex.app2449.util.getBookingConfirmServiceTime

import org.joda.time.LocalDateTime

class BookingConfirmServiceViewHolder(private val root: View, private val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    private val nameDuration by view<TextView>(R.id.name_duration)
    private val oldPrice by view<TextView>(R.id.old_price)
    private val price by view<TextView>(R.id.price)
    private val date by view<TextView>(R.id.date)
    private val time by view<TextView>(R.id.time)

    init {
        // OR-ing adds strike-through while keeping the view's existing paint flags, and doing it
        // once here covers every later bind.
        oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun bind(service: BookingService, startDate: LocalDateTime) {
        val bookingServiceDuration = DurationUtils.getBookingServiceDuration(root.context, service.duration)
        nameDuration.text = "${service.title}, $bookingServiceDuration"
        date.text = startDate.getBookingComfirmServiceDate()
        // The end time is start plus the duration in minutes, so 10:00 with a duration of 45 ends
        // at 10:45.
        time.text = startDate.getBookingConfirmServiceTime(startDate.plusMinutes(service.duration))
        price.text = PriceUtils.getBookingServiceFormattedPrice(CurrencyUtils.currentCurrency(menuController), service.prices)

        oldPrice.setVisible(!Utils.isEmpty(service.oldPrices))
        // The visibility set just above serves as the condition, so the `!!` only runs after
        // oldPrices passed the emptiness check.
        if (oldPrice.isVisible())
            oldPrice.text = PriceUtils.getBookingServiceFormattedPrice(CurrencyUtils.currentCurrency(menuController), service.oldPrices!!)

    }
}
