/*
 * Shows a list of likes, one LikerView per row, using a list it owns. add replaces the whole list
 * and refreshes all rows; each holder receives the menu controller when created and one LikeModel
 * on bind.
 */
package com.ralvevex.app2449.recycler.adapter.feed

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.LikeModel
import com.ralvevex.app2449.recycler.holder.feed.LikerViewHolder
import com.ralvevex.app2449.view.LikerView

class LikerAdapter(private val menuController: MenuController) : RecyclerView.Adapter<LikerViewHolder>() {

    private val likes: ArrayList<LikeModel> = ArrayList()

    /**
     * Clears before adding, so this replaces the contents rather than appending. The return value
     * is the adapter's own list, not a copy, so changing it changes what the adapter holds.
     */
    fun add(likes: List<LikeModel>): ArrayList<LikeModel> {
        return this.likes.apply {
            clear()
            addAll(likes)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikerViewHolder {
        // Builds the row view in code instead of inflating a layout; there is a single view type.
        return LikerViewHolder(LikerView(parent.context), menuController)
    }

    override fun onBindViewHolder(holder: LikerViewHolder, position: Int) {
        holder.bind(likes[position])
    }

    override fun getItemCount(): Int {
        return likes.size
    }
}
