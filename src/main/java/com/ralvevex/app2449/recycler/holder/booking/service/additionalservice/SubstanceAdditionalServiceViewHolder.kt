/*
 * Binds an additional service into a row with an image or a placeholder, a title, a price, a
 * duration and a check mark shown only for the selected item. The check mark background is tinted
 * with the brand color once, when the holder is created. Each bind then toggles visibility from
 * the service data.
 */
package com.ralvevex.app2449.recycler.holder.booking.service.additionalservice

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.booking.AdditionalService
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.isVisible
import com.ralvevex.app2449.util.extension.android.view

class SubstanceAdditionalServiceViewHolder constructor(root: View,
                                                       override val menuController: MenuController)
    : BaseAdditionalServiceViewHolder(root, menuController) {

    private val imageView by view<ImageView>(R.id.additional_service_image)
    private val placeholderView by view<ImageView>(R.id.placeholder)
    private val checkBox by view<ImageView>(R.id.checked_img)
    private val titleView by view<TextView>(R.id.title)
    private val priceView by view<TextView>(R.id.price)
    private val durationView by view<TextView>(R.id.duration)

    /**
     * Runs once per holder, so the tint is not reapplied on every bind.
     */
    init {
        ColorFilterHelper.colorifyDrawable(checkBox.background, menuController.brandColor)
    }

    override fun bind(additionalService: AdditionalService, isSelected: Boolean) {
        // Exactly one of the image and the placeholder is visible. The download starts only when
        // the service has an image value.
        val hasImage = !Utils.isEmpty(additionalService.image)
        placeholderView.setVisible(!hasImage)
        imageView.setVisible(hasImage)
        if (hasImage) {
            menuController.imageDownloader.downloadArtyGeekImage(additionalService.image, imageView)
        }

        titleView.text = additionalService.name
        priceView.setVisible(additionalService.prices.isNotEmpty())
        // Reads back the visibility set just above, so the formatter only runs for a non-empty
        // price list. While hidden, the price view keeps its old text.
        if (priceView.isVisible) priceView.text = getFormattedPrice(additionalService.prices)
        durationView.text = getFormattedDuration(additionalService.duration)
        // Hidden for unselected rows, so a reused holder does not show the previous item's check.
        checkBox.setVisible(isSelected)
    }
}
