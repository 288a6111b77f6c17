/*
 * Shows coupon feed items by forwarding each bind call, unchanged, to the BaseFeedCouponView
 * inside the item layout.
 */
package com.ralvevex.app2449.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedCouponView

class BlueberryCouponViewHolder(root: View, menuController: MenuController): BaseFeedViewHolder(root) {

    /**
     * Resolved once per holder, so a reused holder skips the view search; the menu controller is
     * attached before any bind can run.
     */
    private val feedView = root.findViewById<BaseFeedCouponView>(R.id.feed_view).apply {
        setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }

}
