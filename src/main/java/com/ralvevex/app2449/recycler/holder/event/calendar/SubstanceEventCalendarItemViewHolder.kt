/*
 * Substance calendar row that paints the brand gradient onto a line view after the shared binding.
 */
package com.ralvevex.app2449.recycler.holder.event.calendar

import android.graphics.drawable.GradientDrawable
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.util.ColorFilterHelper

class SubstanceEventCalendarItemViewHolder(itemView: View, private val menuController: MenuController) : BaseEventCalendarItemViewHolder(itemView) {

    private val line: View

    init {
        line = itemView.findViewById<View>(R.id.line)
    }

    override fun bind(event: Event) {
        super.bind(event)
        // The gradient runs top to bottom and is applied again on each bind, so a recycled row
        // takes the current brand gradient.
        ColorFilterHelper.colorifyGradientView(line, menuController.brandGradient, GradientDrawable.Orientation.TOP_BOTTOM)
    }
}
