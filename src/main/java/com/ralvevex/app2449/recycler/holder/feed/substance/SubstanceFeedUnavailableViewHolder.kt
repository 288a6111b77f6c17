/*
 * Binds a feed row for an unavailable item whose root is a BaseFeedUnavailableView. The menu
 * controller is set once at construction, and each bind passes the model, collapse map and
 * position through.
 */
package com.ralvevex.app2449.recycler.holder.feed.substance

import android.util.SparseBooleanArray
import android.view.View
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedUnavailableView

class SubstanceFeedUnavailableViewHolder(root: View, menuController: MenuController) : BaseFeedViewHolder(root) {

    /**
     * The cast requires the row layout's root to be this view type, otherwise it throws
     * ClassCastException.
     */
    private val feedView: BaseFeedUnavailableView = root as BaseFeedUnavailableView

    init {
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }

}
