/*
 * Date cell that shows the day of the month and colors both text views. It uses the
 * MenuController's brand color for the first adapter position or a selected date, and a fixed
 * blue-grey otherwise.
 */
package com.ralvevex.app2449.recycler.holder.booking.date

import android.support.annotation.ColorInt
import android.support.v4.content.ContextCompat
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController

import org.joda.time.LocalDateTime

class BlueberryBookingDateViewHolder(private val root: View, private val menuController: MenuController) :
        BaseBookingDateViewHolder(root) {

    override fun bind(date: LocalDateTime, isSelected: Boolean) {
        super.bind(date, isSelected)
        dateView.text = date.dayOfMonth.toString()

        // Position 0 gets the brand color even when isSelected is false.
        if (adapterPosition == 0 || isSelected) {
            colorifyViews(menuController.brandColor)
        } else {
            val grayColor = ContextCompat.getColor(root.context, R.color.text_blue_grey_700)
            colorifyViews(grayColor)
        }
    }

    private fun colorifyViews(@ColorInt textColor: Int) {
        dayOfWeekView.setTextColor(textColor)
        dateView.setTextColor(textColor)
    }
}
