/*
 * Declares the contract between a booking calendar screen and its presenter: a base View
 * interface, two View variants and an abstract Presenter. Both variants inherit the base view's
 * staff and recommended-date click callbacks, pull-to-refresh, month text, error handling and
 * full-calendar results. The Substance variant adds date and time clicks plus one free-times list,
 * while the Blueberry variant adds calendar-item clicks and methods that either set or add dates
 * and items. The Presenter gives navigation, date selection and time fetching empty defaults, and
 * makes every subclass supply fetching, selection state and calendar requests.
 */
package com.ralvevex.app2449.fragment.booking.calendar

import android.support.v4.widget.SwipeRefreshLayout
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.model.booking.RecommendedDate
import com.ralvevex.app2449.model.booking.single.FullCalendar
import com.ralvevex.app2449.model.booking.suggested.FullSuggestedCalendar
import com.ralvevex.app2449.recycler.adapter.booking.calendar.BlueberryBookingCalendarAdapter
import com.ralvevex.app2449.recycler.adapter.booking.date.SubstanceBookingDateAdapter
import com.ralvevex.app2449.recycler.adapter.booking.recommendeddate.BaseRecommendedDateAdapter
import com.ralvevex.app2449.recycler.adapter.booking.staff.BaseBookingStaffAdapter
import com.ralvevex.app2449.recycler.adapter.booking.time.SubstanceBookingTimeAdapter
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

interface BookingCalendarContract {

    interface View : OnDrawerOptionEnabled, BaseBookingStaffAdapter.OnBookingStaffItemClickListener,
            BaseRecommendedDateAdapter.OnRecommendedDateItemClickListener, SwipeRefreshLayout.OnRefreshListener {

        /**
         * The month arrives as a ready-made String, so any formatting happens before the view gets
         * it.
         */
        fun updateCurrentMonth(month: String)
        fun setMonthDates(dates: List<LocalDateTime>)
        fun fillRecommendedDates(recommendedDates: List<RecommendedDate>)
        /**
         * Both values are nullable, so an implementation must cope with an id, a message, both or
         * neither.
         */
        fun onRequestError(errorId: Int?, errorMsg: String?)
        fun onRequestDefaultFullCalendarSuccess(response: FullCalendar)
        fun onRequestSuggestedFullCalendarSuccess(response: FullSuggestedCalendar)
    }

    interface SubstanceView : View, SubstanceBookingDateAdapter.OnBookingDateClickListener,
            SubstanceBookingTimeAdapter.OnBookingTimeClickListener {

        fun setFreeTimes(items: List<CalendarItem>)
    }

    interface BlueberryView : View, BlueberryBookingCalendarAdapter.OnBookingCalendarItemClickListener {

        fun setTimes(times: List<LocalTime>)
        fun addMonthDates(dates: List<LocalDateTime>)
        fun setCalendarItems(times: List<CalendarItem>)
        fun addCalendarItems(times: List<CalendarItem>)
        fun setCalendarItemsWithoutScroll(times: List<CalendarItem>)
    }

    // Methods order convention: Concrete classes' onXXXClicked methods,
    // other possible overriding methods (onViewCreated, onBackPressed, etc.),
    // abstract methods regarding their purpose
    abstract class Presenter : BasePresenter() {

        /**
         * These defaults do nothing, so a presenter that does not override them ignores the call.
         */
        open fun onArrowLeftClicked() {}
        open fun onArrowRightClicked() {}
        open fun onBookingDateClicked() {}
        open fun fetchTimes() {}
        open fun setSelectedDatePosition(position: Int) {}

        abstract fun fetchCurrentMonth()
        abstract fun fetchDates()
        abstract fun fetchSuggestedFreeTimes()
        abstract fun fetchDefaultFreeTimes()
        /**
         * The result may be null, and the setter accepts null, so callers must handle having no
         * selected item.
         */
        abstract fun getSelectedCalendarItem(): CalendarItem?
        abstract fun setSelectedCalendarItem(calendarItem: CalendarItem?)
        /**
         * The staff id is a non-null Int, so there is no null value to mean no staff is selected.
         */
        abstract fun getSelectedStaffId(): Int
        abstract fun setSelectedStaffId(staffId: Int)
        abstract fun serverTitle(): String
        abstract fun requestCalendar()
        abstract fun requestPaginationCalendar()
    }
}
