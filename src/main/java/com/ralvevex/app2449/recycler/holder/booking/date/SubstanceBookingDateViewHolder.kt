/*
 * Date cell that writes the month-day text from getMonthDay and marks selection by showing an
 * indicator image rather than recoloring the text.
 */
package com.ralvevex.app2449.recycler.holder.booking.date

import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.getMonthDay

import org.joda.time.LocalDateTime

class SubstanceBookingDateViewHolder(root: View) : BaseBookingDateViewHolder(root) {

    private val selectedView: ImageView by view(R.id.selected_view)

    override fun bind(date: LocalDateTime, isSelected: Boolean) {
        super.bind(date, isSelected)
        dateView.text = date.getMonthDay()
        // Visibility is set both ways on every bind, so a recycled holder does not keep a stale
        // indicator.
        selectedView.setVisible(isSelected)
    }
}
