/*
 * Additional-service adapter that inflates the blueberry item layout and gives each view holder
 * the menu controller. Toggling and listener calls come from the base class.
 */
package com.ralvevex.app2449.recycler.adapter.booking.service.additionalservice

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.recycler.holder.booking.service.additionalservice.BlueberryAdditionalServiceViewHolder

class BlueberryAdditionalServiceAdapter(
        private val menuController: MenuController,
        onAdditionalServiceItemClickListener: OnAdditionalServiceItemClickListener
) : BaseAdditionalServiceAdapter(onAdditionalServiceItemClickListener) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlueberryAdditionalServiceViewHolder {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_additional_service_blueberry, parent, false)
        return BlueberryAdditionalServiceViewHolder(view, menuController)
    }
}
