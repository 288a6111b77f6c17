/*
 * Presents a list of text choices in which at most one row is marked as selected. A click moves
 * the selection, redraws the old and new rows, and then reports the position to the listener given
 * at construction. setItems replaces the choices but leaves lastSelectedPosition as it was.
 */
package com.ralvevex.app2449.recycler.adapter.profileedit

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvevex.app2449.R
import com.ralvevex.app2449.recycler.holder.profileedit.SubstanceProfileEditBirthViewHolder

class SubstanceProfileEditBirthAdapter(private val onProfileEditBirthClickListener: OnProfileEditBirthClickListener)
    : RecyclerView.Adapter<SubstanceProfileEditBirthViewHolder>() {

    private val items: List<CharSequence>
    /**
     * Starts at NO_SELECTED_POSITION (-1), so no row is marked until the first click.
     */
    private var lastSelectedPosition: Int = NO_SELECTED_POSITION

    init {
        items = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): SubstanceProfileEditBirthViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_profile_edit_birth_substance, parent, false)
        return SubstanceProfileEditBirthViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubstanceProfileEditBirthViewHolder, position: Int) {
        holder.bind(items[position], lastSelectedPosition == position)
        // The listener is set again on every bind, so it captures the position this holder is
        // currently showing.
        holder.itemView.setOnClickListener {
            selectItem(position)
            onProfileEditBirthClickListener.onProfileEditBirthClick(position)
        }
    }

    override fun getItemCount() = items.size

    fun setItems(items: List<CharSequence>) {
        val list = this.items as MutableList
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Both rows are notified before the field is updated, while the old index is still known.
     * Moving from 2 to 5 redraws rows 5 and 2, and row 5 then binds as selected.
     */
    private fun selectItem(position: Int) {
        notifyItemChanged(position)
        notifyItemChanged(lastSelectedPosition)
        lastSelectedPosition = position
    }

    interface OnProfileEditBirthClickListener {
        fun onProfileEditBirthClick(position: Int)
    }

    companion object {

        private const val NO_SELECTED_POSITION = -1
    }

}
