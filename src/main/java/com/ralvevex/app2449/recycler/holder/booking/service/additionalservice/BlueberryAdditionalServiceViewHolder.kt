/*
 * Binds an additional service into a row whose border is always stroked in the brand color, with a
 * name and one combined time and price line. A selected row gets a brand-color fill and white
 * text. An unselected row gets a transparent fill and blue-grey text.
 */
package com.ralvevex.app2449.recycler.holder.booking.service.additionalservice

import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.booking.AdditionalService
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.extension.android.view

class BlueberryAdditionalServiceViewHolder constructor(private val root: View,
                                                       override val menuController: MenuController)
    : BaseAdditionalServiceViewHolder(root, menuController) {

    private val contentContainer by view<LinearLayout>(R.id.content_container)
    private val serviceName by view<TextView>(R.id.service_name)
    private val serviceTimePrice by view<TextView>(R.id.time_price)

    override fun bind(additionalService: AdditionalService, isSelected: Boolean) {
        ColorFilterHelper.colorifyBackgroundStroke(contentContainer, menuController.brandColor)
        serviceName.text = additionalService.name
        val formattedDuration: String = getFormattedDuration(additionalService.duration)
        // An empty price list never reaches the formatter, so the price part stays empty.
        val formattedPrice: String =
                if (additionalService.prices.isEmpty()) ""
                else getFormattedPrice(additionalService.prices)
        // With formatted price P and duration D, the text reads "P, D". An empty price gives just
        // D, with no leading comma.
        serviceTimePrice.text =
                if (formattedPrice.isNotEmpty()) formattedPrice + ", " + formattedDuration
                else formattedDuration
        // Both branches set the fill and text colors. Holders are reused for other rows, so a row
        // would otherwise keep the previous item's selected look.
        if (isSelected) {
            colorifyViews(menuController.brandColor, Color.WHITE)
        } else {
            colorifyViews(Color.TRANSPARENT, ContextCompat.getColor(root.context, R.color.text_blue_grey_700))
        }
    }

    private fun colorifyViews(@ColorInt backgroundColor: Int, @ColorInt textColor: Int) {
        ColorFilterHelper.colorifyBackgroundShape(contentContainer, backgroundColor)
        serviceName.setTextColor(textColor)
        serviceTimePrice.setTextColor(textColor)
    }
}
