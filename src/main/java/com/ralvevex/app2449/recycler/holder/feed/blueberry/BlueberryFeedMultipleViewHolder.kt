/*
 * Binds feed models to a BaseFeedMultipleView after SwipeableFeedViewHolder has run its own bind
 * with the same arguments.
 */
package com.ralvevex.app2449.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedMultipleView

class BlueberryFeedMultipleViewHolder(root: View, menuController: MenuController) : SwipeableFeedViewHolder(root, menuController) {

    /**
     * Public and explicitly typed, unlike the private field in the non-swipeable holders; it is
     * looked up and wired once, at construction.
     */
    val feedView: BaseFeedMultipleView = root.findViewById<BaseFeedMultipleView>(R.id.feed_view).apply {
        setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        // Keeps the base-class-then-view order used by every swipeable holder here.
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }

}
