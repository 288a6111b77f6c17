/*
 * Base holder for a bookable service row: it looks up the title, time/price, image and placeholder
 * views, and fillData writes the title, the image and the time/price text. Subclasses implement
 * bind, decide when to call fillData, and choose how the combined price and duration string is
 * laid out. The menu controller supplies the image downloader and the currency, while duration
 * text is formatted with the root view's context.
 */
package com.ralvevex.app2449.recycler.holder.booking.service

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.Price
import com.ralvevex.app2449.model.booking.BookingService
import com.ralvevex.app2449.util.DurationUtils
import com.ralvevex.app2449.util.PriceUtils
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view

abstract class BaseBookingServiceViewHolder(open val root: View,
                                            protected open val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    protected val titleView: TextView by view(R.id.booking_service_title)
    protected val timePriceView: TextView by view(R.id.booking_service_time_price)
    protected val imageView: ImageView by view(R.id.booking_service_image)
    private val placeholderView: ImageView by view(R.id.placeholder)

    abstract fun bind(bookingService: BookingService, isSelected: Boolean)

    /**
     * Overrides must call super so the title, image and time/price text are still filled.
     */
    @CallSuper
    protected open fun fillData(bookingService: BookingService) {
        titleView.text = bookingService.title

        val imgUrl = bookingService.image
        // An empty image URL shows the placeholder instead of the image, and no download is
        // started.
        val isImageVisible = !Utils.isEmpty(imgUrl)
        placeholderView.setVisible(!isImageVisible)
        imageView.setVisible(isImageVisible)
        if (isImageVisible) {
            menuController.getImageDownloader()
                    .downloadArtyGeekImage(imgUrl, imageView)
        }

        // The price is formatted here only to test whether it is empty. When it is empty, only the
        // duration is shown, so within fillData the subclass format runs only when there is a
        // price.
        timePriceView.text = if (getFormattedPrice(bookingService.prices).isNotEmpty()) {
            getPriceDurationString(bookingService.prices, bookingService.duration)
        } else {
            getFormattedDuration(bookingService.duration)
        }
    }

    protected fun getFormattedPrice(prices: List<Price>): String {
        return PriceUtils.getBookingServiceFormattedPrice(menuController.getCurrency(), prices)
    }

    protected fun getFormattedDuration(duration: Int): String {
        return DurationUtils.getBookingServiceDuration(root.context, duration)
    }

    abstract fun getPriceDurationString(prices: List<Price>, duration: Int): String
}
