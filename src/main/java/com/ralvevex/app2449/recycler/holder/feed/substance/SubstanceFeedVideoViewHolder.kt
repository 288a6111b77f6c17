/*
 * Binds a video feed row and exposes playback through PlayableViewHolder. The root is cast to the
 * video view and configured once with the like animation and menu controller; bind, play and stop
 * then all delegate to that view.
 */
package com.ralvevex.app2449.recycler.holder.feed.substance

import android.util.SparseBooleanArray
import android.view.View
import android.view.animation.Animation
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app2449.recycler.holder.feed.PlayableViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedVideoView

class SubstanceFeedVideoViewHolder(root: View, likeAnimation: Animation, menuController: MenuController) : BaseFeedViewHolder(root), PlayableViewHolder {

    /**
     * The type is inferred from the cast, which throws ClassCastException if the root is not a
     * BaseFeedVideoView.
     */
    private val feedView = root as BaseFeedVideoView

    init {
        feedView
                .setLikeAnimation(likeAnimation)
                .setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }

    /**
     * The holder keeps no playback state of its own. Callers that see a PlayableViewHolder start
     * and halt the video only through these two methods, which act on whatever model was last
     * bound.
     */
    override fun play() {
        feedView.play()
    }

    override fun stop() {
        feedView.stop()
    }
}
