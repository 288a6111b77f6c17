/*
 * Feeds a RecyclerView with a mutable list of feed posts and picks a holder layout for each post.
 * getItemViewType turns each model's type code into a view type, onCreateViewHolder asks the menu
 * controller's feed template for the matching holder, and bind hands each holder the model, the
 * shared collapse state and its position. Payload-only updates skip the full bind and start or
 * stop video playback instead. The public methods change the list in place and send the matching
 * notify call, so they must run on the thread RecyclerView uses.
 */
package com.ralvevex.app2449.recycler.adapter.feed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.db.model.feed.RCommentCounterModel
import com.ralvevex.app2449.db.model.feed.REditOwnerModel
import com.ralvevex.app2449.model.eventbus.feed.FeedFocusLostEvent
import com.ralvevex.app2449.model.eventbus.feed.FeedFocusReachedEvent
import com.ralvevex.app2449.model.feed.EditFeedModel
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.recycler.holder.feed.BaseFeedViewHolder
import com.ralvevex.app2449.recycler.holder.feed.PlayableViewHolder

/**
 * The context is only used to load the like animation once; the menu controller supplies the
 * holder template and account state and is passed to every holder.
 */
class FeedAdapter(context: Context, private val menuController: MenuController) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The numbers are not in order: EVENT is 8 and YOUTUBE is 9. The model's type codes therefore
     * do not map to equal view type numbers.
     */
    companion object {
        private const val VIEW_TYPE_TEXT_ONLY = 1
        private const val VIEW_TYPE_IMAGE = 2
        private const val VIEW_TYPE_VIDEO = 3
        private const val VIEW_TYPE_MULTIPLE = 4
        private const val VIEW_TYPE_PRODUCT_IMAGE = 5
        private const val VIEW_TYPE_PRODUCT_VIDEO = 6
        private const val VIEW_TYPE_UNAVAILABLE = 7
        private const val VIEW_TYPE_YOUTUBE = 9
        private const val VIEW_TYPE_EVENT = 8
        private const val VIEW_TYPE_BOOKING = 10
        private const val VIEW_TYPE_COUPON = 11

    }

    /**
     * Read once at construction, so every holder in this adapter comes from the same template.
     */
    private val template = menuController.feedTemplate
    /**
     * One Animation instance is shared by all image and video holders.
     */
    private val likeAnimation = AnimationUtils.loadAnimation(context, R.anim.like_appear)
    private val feeds: MutableList<FeedModel> = ArrayList()
    /**
     * Passed to every holder's bind along with the position, so this state lives in the adapter
     * rather than in a recycled holder.
     */
    private val collapseStatus = SparseBooleanArray()

    val isFeedListEmpty: Boolean
        get() = feeds.isEmpty()

    override fun getItemCount(): Int {
        return feeds.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val accountManager = menuController.accountManager

        // Maps the model's type code to the adapter's view type
        return when (item.run { type(accountManager.isAccountExist) }) {
            0 -> VIEW_TYPE_TEXT_ONLY
            1 -> VIEW_TYPE_IMAGE
            2 -> VIEW_TYPE_VIDEO
            3 -> VIEW_TYPE_MULTIPLE
            4 -> VIEW_TYPE_PRODUCT_IMAGE
            5 -> VIEW_TYPE_PRODUCT_VIDEO
            6 -> VIEW_TYPE_UNAVAILABLE
            7 -> VIEW_TYPE_YOUTUBE
            8 -> VIEW_TYPE_BOOKING
            9 -> VIEW_TYPE_EVENT
            10 -> VIEW_TYPE_COUPON
            else -> { throw IllegalStateException("Unknown item type for $item") }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TEXT_ONLY -> template.createFeedTextOnlyViewHolder(inflater, parent, menuController)
            VIEW_TYPE_IMAGE -> template.createFeedImageViewHolder(inflater, parent, likeAnimation, menuController)
            VIEW_TYPE_VIDEO -> template.createFeedVideoViewHolder(inflater, parent, likeAnimation, menuController)
            VIEW_TYPE_MULTIPLE -> template.createFeedMultipleViewHolder(inflater, parent, menuController)
            // Product image and product video share one holder type.
            VIEW_TYPE_PRODUCT_IMAGE, VIEW_TYPE_PRODUCT_VIDEO -> template.createFeedProductViewHolder(inflater, parent, menuController)
            VIEW_TYPE_UNAVAILABLE -> template.createFeedUnavailableViewHolder(inflater, parent, menuController)
            VIEW_TYPE_YOUTUBE -> template.createFeedYoutubeViewHolder(inflater, parent, menuController)
            VIEW_TYPE_EVENT -> template.createFeedEventViewHolder(inflater, parent, menuController)
            VIEW_TYPE_BOOKING -> template.createFeedBookingViewHolder(inflater, parent, menuController)
            VIEW_TYPE_COUPON -> template.createFeedCouponViewHolder(inflater, parent, menuController)
            else -> throw IllegalStateException("There's no type that matches $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder, position)
    }

    /**
     * RecyclerView passes an empty list for a normal rebind, which gets a full bind. A non-empty
     * list carries focus events, which only drive playback.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, events: List<Any>) {
        when (events.isEmpty()) {
            true -> bind(holder, position)
            false -> dispatchEvents(holder, position, events)
        }
    }

    private fun getItem(position: Int): FeedModel {
        return feeds[position]
    }

    /**
     * getItemViewType runs again here, so the account check is repeated on every bind.
     */
    private fun bind(holder: RecyclerView.ViewHolder,  position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_TEXT_ONLY -> (holder as BaseFeedViewHolder).bind(getItem(position), collapseStatus, position)
            VIEW_TYPE_IMAGE -> (holder as BaseFeedViewHolder).bind(getItem(position), collapseStatus, position)
            VIEW_TYPE_VIDEO -> (holder as BaseFeedViewHolder).apply {
                bind(getItem(position), collapseStatus, position)
                // Stops RecyclerView from putting this video holder back in the recycle pool for
                // reuse.
                setIsRecyclable(false)
            }
            VIEW_TYPE_MULTIPLE -> (holder as BaseFeedViewHolder).bind(getItem(position), collapseStatus, position)
            VIEW_TYPE_PRODUCT_IMAGE, VIEW_TYPE_PRODUCT_VIDEO -> (holder as BaseFeedViewHolder).bind(getItem(position), collapseStatus, position)
            VIEW_TYPE_UNAVAILABLE -> (holder as BaseFeedViewHolder).bind(getItem(position), collapseStatus, position)
            VIEW_TYPE_YOUTUBE -> (holder as BaseFeedViewHolder).bind(getItem(position), collapseStatus, position)
            VIEW_TYPE_EVENT -> (holder as BaseFeedViewHolder).bind(getItem(position), collapseStatus, position)
            VIEW_TYPE_BOOKING -> (holder as BaseFeedViewHolder).apply { bind(getItem(position), collapseStatus, position) }.bind(getItem(position), collapseStatus, position)
            VIEW_TYPE_COUPON -> (holder as BaseFeedViewHolder).bind(getItem(position), collapseStatus, position)
        }
    }

    /**
     * Only PlayableViewHolder instances showing a single-video post react. A reached-focus event
     * plays and a lost-focus event stops; any other payload, holder or post is ignored and gets no
     * rebind.
     */
    private fun dispatchEvents(holder: RecyclerView.ViewHolder, position: Int, events: List<Any>) {
        (holder as? PlayableViewHolder)?.let {
            events.forEach { event ->
                if (getItem(position).isSingleVideo) {
                    when (event) {
                        is FeedFocusReachedEvent -> it.play()
                        is FeedFocusLostEvent -> it.stop()
                    }
                }
            }
        }
    }

    /**
     * indexOf uses the model's equals; if the feed is not in the list, nothing changes.
     */
    fun deleteFeed(feed: FeedModel) {
        val position = feeds.indexOf(feed)

        if (position != -1) {
            feeds.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * A non-pagination call replaces the whole list, while a pagination call appends a page; both
     * refresh every row.
     */
    fun updateFeeds(modelList: List<FeedModel>, isPagination: Boolean) {
        if (!isPagination) feeds.clear()
        feeds += modelList
        notifyDataSetChanged()
    }

    /**
     * Every feed whose owner id matches gets the new name and photo, each only if non-null. The
     * owner objects are changed in place and no notify call is sent. The input is returned
     * unchanged, and null input returns null.
     */
    fun updateFieldsIfNeed(rEditOwnerModel: REditOwnerModel?): REditOwnerModel? {
        rEditOwnerModel?.run {
            for (i in 0 until feeds.size) {
                if (feeds[i].owner().id() == id) {
                    val owner = feeds[i].owner()
                    name?.let { owner.userName = it }
                    photo?.let { owner.imageName = it }
                }
            }
        }
        return rEditOwnerModel
    }

    /**
     * Inserts just before the first non-fixed post, so fixed posts stay on top. For example, with
     * [fixed, fixed, normal] the new post goes to index 2. If the list is empty or holds only
     * fixed posts, nothing is inserted.
     */
    fun addNewFeed(newFeed: FeedModel) {
        for (i in 0 until feeds.size) {
            if (!feeds[i].isFixed) {
                feeds.add(i, newFeed)
                notifyItemInserted(i)
                break
            }
        }
    }

    /**
     * Only the first post with a matching id is updated, in place, before its row is redrawn.
     */
    fun editFeed(editFeedModel: EditFeedModel) {
        for (i in 0 until feeds.size) {
            val feed = feeds[i]
            if (feed.id() == editFeedModel.id()) {
                feed.apply {
                    description = editFeedModel.text()
                    attachments = editFeedModel.attachments()
                }
                notifyItemChanged(i)
                break
            }
        }
    }

    fun onFeedDeleted(feed: FeedModel) {
        val position = feeds.indexOf(feed)

        if (position != -1) {
            feeds.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Every post with a matching id gets the new count and a row refresh. Returns null for null
     * input and Unit otherwise.
     */
    fun updateCommentCounter(rCommentCounterModel: RCommentCounterModel?): Unit? {
        return rCommentCounterModel?.run {
            for (i in 0 until feeds.size) {
                val feed = feeds[i]
                if (feed.id() == feedId) {
                    feed.commentsCount = commentCount
                    notifyItemChanged(i)
                }
            }
        }
    }
}
