/*
 * Shows video feed items and, through PlayableViewHolder, lets callers start or stop playback;
 * play and stop go straight to the BaseFeedVideoView, while bind runs the base class and then the
 * view.
 */
package com.ralvevex.app2449.recycler.holder.feed.blueberry

import android.util.SparseBooleanArray
import android.view.View
import android.view.animation.Animation

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.PlayableViewHolder
import com.ralvevex.app2449.recycler.holder.feed.SwipeableFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedVideoView

class BlueberryFeedVideoViewHolder(root: View, likeAnimation: Animation, menuController: MenuController)
    : SwipeableFeedViewHolder(root, menuController), PlayableViewHolder {

    val feedView: BaseFeedVideoView = root.findViewById<BaseFeedVideoView>(R.id.feed_view).apply {
        // As in the image holder, the like animation and the menu controller are both set in a
        // single chain at construction.
        setLikeAnimation(likeAnimation).setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        // The base class binds before the view receives the model.
        super.bind(model, collapseStatus, position)
        feedView.bindModel(model, collapseStatus, position)
    }

    /**
     * The holder keeps no playback state of its own, so how repeated calls behave depends on the
     * view.
     */
    override fun play() {
        feedView.play()
    }

    /**
     * Mirrors play and also delegates directly to the view.
     */
    override fun stop() {
        feedView.stop()
    }

}
