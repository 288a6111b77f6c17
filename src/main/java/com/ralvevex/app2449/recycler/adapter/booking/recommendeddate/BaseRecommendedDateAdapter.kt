/*
 * Keeps a list of recommended booking dates and binds each one to a subclass-made view holder with
 * a selected flag. Row taps go to the listener given at construction, along with the tapped item
 * and its index. No row is highlighted until selectItem is called, which then redraws the old and
 * new rows.
 */
package com.ralvevex.app2449.recycler.adapter.booking.recommendeddate

import android.support.v7.widget.RecyclerView

import com.ralvevex.app2449.model.booking.RecommendedDate
import com.ralvevex.app2449.recycler.holder.booking.recommendeddate.BaseRecommendedDateViewHolder

abstract class BaseRecommendedDateAdapter(private val onRecommendedDateItemClickListener: OnRecommendedDateItemClickListener) :
        RecyclerView.Adapter<BaseRecommendedDateViewHolder>() {
    /**
     * At -1, no bound position can match, so every row is drawn unselected.
     */
    private var lastSelectedPosition = NO_SELECTED_POSITION
    private val recommendedDates = mutableListOf<RecommendedDate>()

    override fun onBindViewHolder(holder: BaseRecommendedDateViewHolder, position: Int) {
        holder.bind(recommendedDates[position], lastSelectedPosition == position)
        holder.itemView.setOnClickListener {
            // The item is read from the current list at tap time, using the position captured at
            // bind.
            onRecommendedDateItemClickListener.onRecommendedDateItemClick(recommendedDates[position], position)
        }
    }

    override fun getItemCount() = recommendedDates.size

    fun setRecommendedDates(recommendedDates: List<RecommendedDate>) {
        this.recommendedDates.clear()
        this.recommendedDates.addAll(recommendedDates)
        notifyDataSetChanged()
    }

    /**
     * The previous index is notified before it is overwritten, so its highlight is cleared.
     */
    fun selectItem(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }

    interface OnRecommendedDateItemClickListener {
        fun onRecommendedDateItemClick(recommendedDate: RecommendedDate, position: Int)
    }

    companion object {
        private const val NO_SELECTED_POSITION = -1
    }
}
