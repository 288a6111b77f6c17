/*
 * Binds an image feed row whose root is the image view itself. The like animation and menu
 * controller are set once at construction, so a recycled row keeps them while bind only pushes new
 * model data.
 */
package com.ralvevex.app2449.recycler.holder.feed.substance

import android.util.SparseBooleanArray
import android.view.View
import android.view.animation.Animation
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app2449.view.feed.BaseFeedImageView

class SubstanceFeedImageViewHolder(root: View, likeAnimation: Animation, menuController: MenuController) : BaseFeedViewHolder(root) {

    private val feedView: BaseFeedImageView = root as BaseFeedImageView

    init {
        // The call chain only compiles because setLikeAnimation returns an object on which
        // setMenuController can be called.
        feedView
                .setLikeAnimation(likeAnimation)
                .setMenuController(menuController)
    }

    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedView.bindModel(model, collapseStatus, position)
    }

}
