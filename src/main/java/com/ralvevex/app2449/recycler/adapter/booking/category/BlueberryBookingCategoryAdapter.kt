/*
 * Category adapter whose rows use the blueberry category layout, while binding and tap handling
 * come from BaseBookingCategoryAdapter.
 */
package com.ralvevex.app2449.recycler.adapter.booking.category

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController

class BlueberryBookingCategoryAdapter(menuController: MenuController) : BaseBookingCategoryAdapter(menuController) {

    override fun getItemLayoutRes(): Int = R.layout.item_booking_category_blueberry
}
