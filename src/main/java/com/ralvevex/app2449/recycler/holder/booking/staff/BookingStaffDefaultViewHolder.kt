/*
 * Binds one Staff entry into a row. The base bind toggles the selection marker first, then the
 * avatar is set and the name is filled in.
 */
package com.ralvevex.app2449.recycler.holder.booking.staff

import android.view.View
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.booking.Staff
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.view

import de.hdodenhof.circleimageview.CircleImageView

class BookingStaffDefaultViewHolder(root : View,
                                    private val menuController : MenuController) : BaseBookingStaffViewHolder(root) {

    private val imageView : CircleImageView by view(R.id.image)
    private val nameView : TextView by view(R.id.name)

    fun bind(staff : Staff, isSelected: Boolean) {
        super.bind(isSelected)

        // Both branches set the image, so a recycled row never keeps the previous staff member's
        // avatar. An empty image name shows the user placeholder; otherwise the downloader is
        // given image_placeholder.
        if (Utils.isEmpty(staff.getImage())) {
            imageView.setImageResource(R.drawable.placeholder_user_image)
        } else {
            menuController.imageDownloader
                    .downloadArtyGeekImage(staff.getImage(), R.drawable.image_placeholder, imageView)
        }

        nameView.text = staff.getName()
    }
}
