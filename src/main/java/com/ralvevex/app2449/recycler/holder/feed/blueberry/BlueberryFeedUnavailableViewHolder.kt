/*
 * Shows feed items of the unavailable kind in a swipeable holder; binding goes through
 * SwipeableFeedViewHolder and then the BaseFeedUnavailableView.
 */
package com.ralvevex.app2449.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedUnavailableView

class BlueberryFeedUnavailableViewHolder(root: View, menuController: MenuController) : SwipeableFeedViewHolder(root, menuController) {

    /**
     * Resolved from the item layout and handed the menu controller once, when the holder is
     * constructed.
     */
    val feedView: BaseFeedUnavailableView = root.findViewById<BaseFeedUnavailableView>(R.id.feed_view).apply {
        setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        // The base class binds before the view, the same order as in the other swipeable holders.
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }

}
