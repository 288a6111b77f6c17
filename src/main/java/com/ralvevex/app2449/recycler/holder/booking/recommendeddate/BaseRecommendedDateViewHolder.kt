/*
 * Base row holder for a recommended-date list. It looks up the date text and selection marker
 * views lazily, and its bind shows the marker only when the row is selected.
 */
package com.ralvevex.app2449.recycler.holder.booking.recommendeddate

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.booking.RecommendedDate
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view

abstract class BaseRecommendedDateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    protected val date: TextView by view(R.id.date)
    protected val selectedView: ImageView by view(R.id.selected_view)

    /**
     * Subclasses must call this so the selection marker follows isSelected.
     */
    @CallSuper
    open fun bind(recommendedDate: RecommendedDate, isSelected: Boolean) {
        selectedView.setVisible(isSelected)
    }
}
