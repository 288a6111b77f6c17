/*
 * MVP contract for the booking services screen. The presenter loads the services and holds the
 * selection: one service id plus a list of additional service ids. The view receives the load
 * result as either a service list or an error, handles pull-to-refresh and item clicks, and
 * reports whether the drawer is enabled.
 */
package com.ralvevex.app2449.fragment.booking.services

import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout

import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.booking.BookingService
import com.ralvevex.app2449.recycler.adapter.booking.service.BaseBookingServiceAdapter

interface BookingServicesContract {

    abstract class Presenter : BasePresenter() {
        abstract fun requestBookingServices()
        abstract fun serverTitle(): String
        abstract fun getServiceId(): Int
        abstract fun setServiceId(serviceId: Int)
        abstract fun additionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean)
        abstract fun getAdditionalServiceIds(): List<Int>
        abstract fun clearAdditionalServices()
    }

    interface View : OnDrawerOptionEnabled,
            SwipeRefreshLayout.OnRefreshListener,
            BaseBookingServiceAdapter.OnBookingServiceItemClickListener {
        /**
         * Either argument may be null, and errorId is a string resource id when present.
         */
        fun onRequestBookingServicesError(@StringRes errorId: Int?, errorMsg: String?)
        fun onRequestBookingServicesSuccess(bookingServices: List<BookingService>)
    }
}
