/*
 * Shows text-only feed items by chaining the SwipeableFeedViewHolder bind with the bindModel of a
 * BaseFeedTextOnlyView.
 */
package com.ralvevex.app2449.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedTextOnlyView

class BlueberryFeedTextOnlyViewHolder(root: View, menuController: MenuController) : SwipeableFeedViewHolder(root, menuController) {

    /**
     * The layout must provide feed_view as a BaseFeedTextOnlyView; it is resolved and given the
     * menu controller once.
     */
    val feedView: BaseFeedTextOnlyView = root.findViewById<BaseFeedTextOnlyView>(R.id.feed_view).apply {
        setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        // Base class first, then the view, with identical arguments.
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }

}
