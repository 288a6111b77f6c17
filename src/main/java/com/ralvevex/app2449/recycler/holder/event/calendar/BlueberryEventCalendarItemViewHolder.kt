/*
 * Blueberry calendar row that marks the first row of the list with a selected shape and tints the
 * default shape with the brand color.
 */
package com.ralvevex.app2449.recycler.holder.event.calendar

import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.extension.android.setVisible

class BlueberryEventCalendarItemViewHolder(itemView: View, private val menuController: MenuController) : BaseEventCalendarItemViewHolder(itemView) {

    private val selectedShape: ImageView
    private val defaultShape: ImageView

    init {
        selectedShape = itemView.findViewById<ImageView>(R.id.selected_shape)
        defaultShape = itemView.findViewById<ImageView>(R.id.default_shape)
    }

    override fun bind(event: Event) {
        super.bind(event)

        // Uses the adapter position at bind time, so only the row at position 0 shows the selected
        // shape. When the position is unknown (NO_POSITION, -1), the shape stays hidden.
        setVisible(selectedShape, adapterPosition == 0)
        // The default shape is tinted on every bind, whatever the position.
        ColorFilterHelper.colorifyBackgroundShape(defaultShape, menuController.brandColor)
    }
}
