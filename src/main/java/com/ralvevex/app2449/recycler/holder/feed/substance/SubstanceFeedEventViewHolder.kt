/*
 * Binds an event feed row. The child with id feed_view is found inside the root, receives the menu
 * controller once, and renders each model passed to bind.
 */
package com.ralvevex.app2449.recycler.holder.feed.substance

import android.util.SparseBooleanArray
import android.view.View
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedEventView

class SubstanceFeedEventViewHolder(root: View, menuController: MenuController) : BaseFeedViewHolder(root) {

    /**
     * The view is found as a child by id, so the root may be any container holding a view with id
     * feed_view of this type.
     */
    private val feedView: BaseFeedEventView = root.findViewById(R.id.feed_view)

    init {
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }

}
