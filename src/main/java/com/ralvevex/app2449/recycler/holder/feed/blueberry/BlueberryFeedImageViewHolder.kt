/*
 * Shows image feed items. The holder extends SwipeableFeedViewHolder, which also receives the menu
 * controller, and adds a BaseFeedImageView that is bound after the base class.
 */
package com.ralvevex.app2449.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View
import android.view.animation.Animation

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedImageView

class BlueberryFeedImageViewHolder(root: View,
                                   likeAnimation: Animation,
                                   menuController: MenuController) : SwipeableFeedViewHolder(root, menuController) {

    val feedView: BaseFeedImageView = root.findViewById<BaseFeedImageView>(R.id.feed_view).apply {
        // setLikeAnimation returns an object that setMenuController is then called on, so both are
        // set in one chain, once per holder.
        setLikeAnimation(likeAnimation).setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        // The base class binds first, and then the view receives the same three arguments.
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }

}
