/*
 * Base feed row that lets the author swipe to reveal edit and delete actions. bind stores the
 * model, resets the swipe layout so a recycled row starts closed, and enables swiping only for the
 * logged-in user's own items. It then wires edit and delete to post events on the default
 * EventBus. Subclasses must call super.bind.
 */
package com.ralvevex.app2449.recycler.holder.feed

import android.support.annotation.CallSuper
import android.util.SparseBooleanArray
import android.view.View
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.eventbus.feed.FeedDeleteEvent
import com.ralvevex.app2449.model.eventbus.feed.FeedEditEvent
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.util.Utils
import org.greenrobot.eventbus.EventBus
import ru.rambler.libs.swipe_layout.SwipeLayout

open class SwipeableFeedViewHolder(val root: View,
                                   private val mMenuController: MenuController) : BaseFeedViewHolder(root) {

    private var feedModel: FeedModel? = null
    /**
     * The !! makes construction throw if the row layout has no swipe_layout view.
     */
    private val swipeLayout: SwipeLayout = root.findViewById<SwipeLayout>(R.id.swipe_layout)!!

    @CallSuper
    override fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        feedModel = model

        swipeLayout.reset()
        setSwipeEnable(model)

        // The lambdas read the feedModel field at click time, so after a rebind they post the
        // newest model.
        root.findViewById<View>(R.id.edit).setOnClickListener { EventBus.getDefault().post(FeedEditEvent(feedModel)) }
        root.findViewById<View>(R.id.delete).setOnClickListener { EventBus.getDefault().post(FeedDeleteEvent(feedModel)) }
    }

    /**
     * Returns false when no user is logged in; otherwise the item's userId is compared with the
     * logged user id through Utils.equalsObjects.
     */
    private fun isMyFeed(model: FeedModel): Boolean {
        return (mMenuController.getLoggedUserId() != null
                && Utils.equalsObjects(model.userId(), mMenuController.getLoggedUserId()))
    }

    private fun setSwipeEnable(model: FeedModel): SwipeLayout {
        return swipeLayout.apply {
            val myFeed = isMyFeed(model)

            // Both directions follow the same ownership check, so someone else's item cannot be
            // swiped either way.
            setLeftSwipeEnabled(myFeed)
            setRightSwipeEnabled(myFeed)
        }
    }
}
