/*
 * Base for feed rows: each subclass binds a FeedModel using a shared SparseBooleanArray of
 * collapse flags and the row's position.
 */
package com.ralvevex.app2449.recycler.holder.feed

import android.support.v7.widget.RecyclerView
import android.util.SparseBooleanArray
import android.view.View
import com.ralvevex.app2449.model.feed.FeedModel

abstract class BaseFeedViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    abstract fun bind(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int)
}
