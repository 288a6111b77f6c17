/*
 * Declares both sides of the booking category screen. The view receives load results and also acts
 * as the refresh listener and drawer option provider, while the presenter supplies the title and
 * starts loads.
 */
package com.ralvevex.app2449.fragment.booking.category

import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout

import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.booking.BookingCategory

interface BookingCategoryContract {
    interface View  : SwipeRefreshLayout.OnRefreshListener, OnDrawerOptionEnabled {
        fun onRequestBookingCategoriesSuccess(bookingCategories: List<BookingCategory>)
        /**
         * errorId is a string resource id or null, and it is passed along with errorMsg.
         */
        fun onRequestBookingCategoriesError(@StringRes errorId: Int?, errorMsg: String?)
    }

    abstract class Presenter : BasePresenter() {
        abstract fun serverTitle(): String
        abstract fun requestBookingCategories()
    }
}
