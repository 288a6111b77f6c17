/*
 * Renders a chat date separator by converting the item's date to a Joda LocalDateTime and
 * formatting it with the default locale.
 */
package com.ralvevex.app2449.recycler.holder.chat.message

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.chat.DateItem
import com.ralvevex.app2449.util.getDefaultDateWithDefaultLocale

import org.joda.time.LocalDateTime

class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val chatDate: TextView = itemView.findViewById(R.id.chat_date)

    fun bind(dateItem: DateItem) {
        // fromDateFields reads the date's fields in the device's default time zone.
        val time = LocalDateTime.fromDateFields(dateItem.getDate())
        chatDate.text = time.getDefaultDateWithDefaultLocale()
    }
}
