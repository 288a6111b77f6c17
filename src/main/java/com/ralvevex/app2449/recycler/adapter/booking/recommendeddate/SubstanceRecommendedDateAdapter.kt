/*
 * Recommended date adapter that inflates the substance item layout, and its view holder takes only
 * the inflated view. Binding, selection and tap forwarding come from BaseRecommendedDateAdapter,
 * which receives the click listener.
 */
package com.ralvevex.app2449.recycler.adapter.booking.recommendeddate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.holder.booking.recommendeddate.SubstanceRecommendedDateViewHolder

class SubstanceRecommendedDateAdapter(private val menuController: MenuController, onRecommendedDateItemClickListener: OnRecommendedDateItemClickListener)
    : BaseRecommendedDateAdapter(onRecommendedDateItemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SubstanceRecommendedDateViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_booking_recommended_date_substance, parent, false))

}
