/*
 * Shows YouTube feed items: SwipeableFeedViewHolder binds first, then a BaseFeedYoutubeView from
 * the item layout takes the same arguments.
 */
package com.ralvevex.app2449.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedYoutubeView

class BlueberryFeedYoutubeViewHolder(root: View, menuController: MenuController) : SwipeableFeedViewHolder(root, menuController) {

    /**
     * The layout must hold feed_view of this type; it is found and given the menu controller once
     * per holder.
     */
    val feedView: BaseFeedYoutubeView = root.findViewById<BaseFeedYoutubeView>(R.id.feed_view).apply {
        setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        // The order matches every other swipeable holder: base class first, then the view.
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }

}
