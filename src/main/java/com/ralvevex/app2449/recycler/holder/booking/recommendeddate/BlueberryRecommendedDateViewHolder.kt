/*
 * Binds a recommended date as day-and-month text and tints the selection marker with the menu
 * controller's brand colour. The text is white for a selected row and grey otherwise.
 */
package com.ralvevex.app2449.recycler.holder.booking.recommendeddate

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.booking.RecommendedDate
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.getDefaultDayMonth

class BlueberryRecommendedDateViewHolder(private val root: View,
                                         private val menuController: MenuController) : BaseRecommendedDateViewHolder(root) {

    override fun bind(recommendedDate: RecommendedDate, isSelected: Boolean) {
        super.bind(recommendedDate, isSelected)

        val defaultText = recommendedDate.date.getDefaultDayMonth()
        date.text = defaultText

        // The tint is applied on every bind, whether or not the row is selected, because the base
        // bind only changes the marker's visibility.
        ColorFilterHelper.colorifyBackgroundShape(selectedView, menuController.getBrandColor())
        if (isSelected) {
            date.setTextColor(Color.WHITE)
        } else {
            date.setTextColor(ContextCompat.getColor(root.context, R.color.text_blue_grey_700))
        }
    }
}
