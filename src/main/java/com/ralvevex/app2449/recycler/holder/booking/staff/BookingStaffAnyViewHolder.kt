/*
 * Staff row holder with no per-item data: at construction its image's background shape is tinted
 * with the menu controller's brand color, and selection comes from the base bind.
 */
package com.ralvevex.app2449.recycler.holder.booking.staff

import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.extension.android.view

class BookingStaffAnyViewHolder(root : View,
                                menuController: MenuController) : BaseBookingStaffViewHolder(root) {

    private val imageView : ImageView by view(R.id.image)

    /**
     * Runs once per holder, not per bind, because the color does not depend on the bound item.
     */
    init {
        ColorFilterHelper.colorifyBackgroundShape(imageView, menuController.brandColor)
    }
}
