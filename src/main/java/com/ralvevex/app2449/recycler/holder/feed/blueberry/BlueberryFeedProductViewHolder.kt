/*
 * Shows product feed items: SwipeableFeedViewHolder binds first, then a BaseFeedProductView from
 * the item layout renders the model.
 */
package com.ralvevex.app2449.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedProductView

class BlueberryFeedProductViewHolder(root: View, menuController: MenuController) : SwipeableFeedViewHolder(root, menuController) {

    /**
     * Looked up once per holder, with the menu controller set before the first bind.
     */
    val feedView: BaseFeedProductView = root.findViewById<BaseFeedProductView>(R.id.feed_view).apply {
        setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        // Calling super first leaves the base class's binding in place before the view binds the
        // same model, collapse states and position.
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }

}
