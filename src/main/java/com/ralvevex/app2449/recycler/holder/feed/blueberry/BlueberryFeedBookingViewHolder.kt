/*
 * Shows booking feed items; each bind passes the model, the collapse states and the position
 * straight to the BaseFeedBookingView in the item layout.
 */
package com.ralvevex.app2449.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedBookingView

class BlueberryFeedBookingViewHolder(root: View, menuController: MenuController): BaseFeedViewHolder(root) {

    /**
     * The lookup and the menu controller setup happen only here, at construction, so the layout
     * must contain a feed_view of this type.
     */
    private val feedView = root.findViewById<BaseFeedBookingView>(R.id.feed_view).apply {
        setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }

}
