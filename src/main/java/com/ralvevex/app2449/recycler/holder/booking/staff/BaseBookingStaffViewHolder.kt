/*
 * Shared base for booking staff rows, whose bind(isSelected) shows or hides the selected-view
 * marker.
 */
package com.ralvevex.app2449.recycler.holder.booking.staff

import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view

abstract class BaseBookingStaffViewHolder(view : View) : RecyclerView.ViewHolder(view) {

    private val selectedView : ImageView by view(R.id.selected_view)

    /**
     * Subclass binds call this through super.bind, so the marker is updated on every bind of a
     * recycled row.
     */
    @CallSuper
    fun bind(isSelected : Boolean) {
        selectedView.setVisible(isSelected)
    }
}
