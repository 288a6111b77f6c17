package com.ralvevex.app2449.recycler.holder.profileedit

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view

/**
 * One birth value (day, month or year) in the Substance edit-profile panel; the chosen one shows
 * its selection mark.
 */
class SubstanceProfileEditBirthViewHolder : RecyclerView.ViewHolder {

    private val valueView: TextView by view(R.id.birth_value)

    private val selectedView: ImageView by view(R.id.selected_view)

    constructor(root: View) : super(root)

    fun bind(value: CharSequence, isSelected: Boolean) {
        valueView.text = value
        // Set both ways on each bind so a recycled row never keeps an old selection mark.
        selectedView.setVisible(isSelected)
    }
}
