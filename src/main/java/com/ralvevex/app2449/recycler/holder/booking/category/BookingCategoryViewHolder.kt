/*
 * Fills one booking category row. The title is always set, and the image field decides whether the
 * placeholder or the image shows. When an image is present, the image downloader from the
 * MenuController loads it into the image view; otherwise no download starts.
 */
package com.ralvevex.app2449.recycler.holder.booking.category

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.booking.BookingCategory
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view

class BookingCategoryViewHolder(root: View, private val menuController: MenuController) : RecyclerView.ViewHolder(root) {

    private val titleView: TextView by view(R.id.booking_category_title)
    private val imageView: ImageView by view(R.id.booking_category_image)
    private val placeholderView: ImageView by view(R.id.placeholder)

    fun bind(bookingCategory: BookingCategory) {
        titleView.text = bookingCategory.title

        // Both views are toggled as a pair on every bind, so a recycled row never shows both or
        // neither.
        val hasImage = !Utils.isEmpty(bookingCategory.image)
        placeholderView.setVisible(!hasImage)
        imageView.setVisible(hasImage)
        if (hasImage)
            menuController.imageDownloader.downloadArtyGeekImage(bookingCategory.image!!, imageView)
    }
}
