/*
 * Binds a recommended date as month-and-day text plus the short weekday name in a separate view,
 * after the base bind has set the selection marker. Selection changes no colours here.
 */
package com.ralvevex.app2449.recycler.holder.booking.recommendeddate

import android.view.View
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.booking.RecommendedDate
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.getMonthDay

class SubstanceRecommendedDateViewHolder(root: View) : BaseRecommendedDateViewHolder(root) {

    private val dayOfWeek: TextView by view(R.id.day_of_week)

    override fun bind(recommendedDate: RecommendedDate, isSelected: Boolean) {
        super.bind(recommendedDate, isSelected)
        date.text = recommendedDate.date.getMonthDay()
        dayOfWeek.text = recommendedDate.date.dayOfWeek().asShortText
    }
}
