/*
 * Recommended date adapter that inflates the blueberry item layout and gives each view holder the
 * MenuController. The click listener passes straight to BaseRecommendedDateAdapter, which handles
 * binding, selection and tap forwarding.
 */
package com.ralvevex.app2449.recycler.adapter.booking.recommendeddate

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.holder.booking.recommendeddate.BlueberryRecommendedDateViewHolder

class BlueberryRecommendedDateAdapter(private val menuController: MenuController, onRecommendedDateItemClickListener: OnRecommendedDateItemClickListener)
    : BaseRecommendedDateAdapter(onRecommendedDateItemClickListener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BlueberryRecommendedDateViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_booking_recommended_date_blueberry, parent, false), menuController)

}
