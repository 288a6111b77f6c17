/*
 * Binds a coupon feed row by finding the child with id feed_view inside the root layout. It gives
 * that view the menu controller once, then passes each model, collapse map and position through on
 * bind.
 */
package com.ralvevex.app2449.recycler.holder.feed.substance

import android.util.SparseBooleanArray
import android.view.View
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedCouponView

class SubstanceFeedCouponViewHolder(root: View, menuController: MenuController) : BaseFeedViewHolder(root) {

    private var feedView: BaseFeedCouponView

    init {
        // This looks the view up by id instead of casting the root, so the root may be any layout
        // that contains feed_view.
        feedView = root.findViewById(R.id.feed_view)
        feedView.setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }

}
