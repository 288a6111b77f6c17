/*
 * Binds a booking feed row whose root view is itself a BaseFeedBookingView. The menu controller is
 * set once at construction, and each bind hands the model, the shared collapse map and the
 * position to that view.
 */
package com.ralvevex.app2449.recycler.holder.feed.substance

import android.util.SparseBooleanArray
import android.view.View
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedBookingView

class SubstanceFeedBookingViewHolder(root: View, menuController: MenuController) : BaseFeedViewHolder(root) {

    /**
     * This cast throws ClassCastException unless the inflated layout's root is this view type.
     */
    private val feedView: BaseFeedBookingView = root as BaseFeedBookingView

    init {
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }

}
