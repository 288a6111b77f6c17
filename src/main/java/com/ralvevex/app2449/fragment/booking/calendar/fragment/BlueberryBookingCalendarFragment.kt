/*
 * Blueberry variant of the booking calendar screen. A horizontal grid holds one column per day and
 * one row per free time, with the time list beside it and the inherited date strip above. The
 * presenter pushes dates, times and cells, and the grid's span count follows the number of times.
 * Scrolling the grid keeps the date strip aligned, tells the presenter the first visible column
 * and asks for the next page at the right edge. Taps on cells and recommended dates go on to the
 * presenter.
 */
package com.ralvevex.app2449.fragment.booking.calendar.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.fragment.booking.calendar.BookingCalendarContract
import com.ralvevex.app2449.fragment.booking.calendar.presenter.BlueberryBookingCalendarPresenter
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.model.booking.RecommendedDate
import com.ralvevex.app2449.recycler.adapter.booking.calendar.BlueberryBookingCalendarAdapter
import com.ralvevex.app2449.recycler.adapter.booking.date.BlueberryBookingDateAdapter
import com.ralvevex.app2449.recycler.adapter.booking.recommendeddate.BlueberryRecommendedDateAdapter
import com.ralvevex.app2449.recycler.adapter.booking.staff.BlueberryBookingStaffAdapter
import com.ralvevex.app2449.recycler.adapter.booking.time.BlueberryBookingTimeAdapter
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view

import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

import timber.log.Timber

/**
 * Booking calendar screen in the blueberry style: a grid of days (columns, headed by the date
 * strip) and times (rows, headed by the time list) whose free cells can be picked.
 */
class BlueberryBookingCalendarFragment : BaseBookingCalendarFragment(),
        BookingCalendarContract.BlueberryView {

    private val statusBar: View by view(R.id.status_bar_color_bg)
    private val recyclerCalendar: RecyclerView by view(R.id.recycler_calendar)

    private lateinit var bookingTimesAdapter: BlueberryBookingTimeAdapter
    private lateinit var calendarAdapter: BlueberryBookingCalendarAdapter
    private lateinit var calendarLayoutManager: GridLayoutManager

    companion object {

        val TAG: String = BlueberryBookingCalendarFragment::class.java.simpleName

        /**
         * The ids are stored under the base class's argument keys; the list is copied because
         * Bundle.putIntegerArrayList takes only an ArrayList.
         */
        fun newInstance(serviceId: Int, additionalServiceIds: List<Int>): BlueberryBookingCalendarFragment {
            val fragment = BlueberryBookingCalendarFragment()

            val args = Bundle()
            args.putInt(EXTRA_SERVICE_ID, serviceId)
            args.putIntegerArrayList(EXTRA_ADDITIONAL_SERVICE_IDS, ArrayList(additionalServiceIds))
            fragment.arguments = args

            return fragment
        }
    }

    override val layoutRes: Int = R.layout.fragment_booking_calendar_blueberry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")

        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
    }

    override fun getBookingCalendarPresenter(serviceId: Int, additionalServiceIds: List<Int>):
            BlueberryBookingCalendarPresenter =
            BlueberryBookingCalendarPresenter(this, menuController, serviceId, additionalServiceIds)

    override fun setToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun getStaffAdapter(): BlueberryBookingStaffAdapter =
            BlueberryBookingStaffAdapter(menuController, this)

    override fun getRecommendedDatesAdapter(): BlueberryRecommendedDateAdapter =
            BlueberryRecommendedDateAdapter(menuController, this)

    override fun getDatesAdapter(): BlueberryBookingDateAdapter = BlueberryBookingDateAdapter(menuController)

    /**
     * The time list heads the grid rows; the grid itself scrolls sideways, one column per day,
     * and the date strip follows it.
     */
    override fun initTimesRecycler() {
        recyclerTimes.layoutManager = LinearLayoutManager(activity)
        recyclerTimes.isNestedScrollingEnabled = false
        bookingTimesAdapter = BlueberryBookingTimeAdapter()
        recyclerTimes.adapter = bookingTimesAdapter

        // The grid starts with one row, and setTimes later sets the span count to the number of
        // times, so items fill column by column with one day per column.
        calendarLayoutManager = GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false)
        recyclerCalendar.layoutManager = calendarLayoutManager
        calendarAdapter = BlueberryBookingCalendarAdapter(this)
        recyclerCalendar.adapter = calendarAdapter
        recyclerCalendar.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This runs on every scroll step, so the date strip and month label keep pace with
                // the grid even during a fling.
                syncDatesWithCalendar()
                // The last day reached: the next month is loaded.
                if (dx > 0 && !recyclerView.canScrollHorizontally(1)) {
                    // Only a rightward scroll that reaches the end asks for the next page, because
                    // dx > 0 rules out scrolling back.
                    presenter.requestPaginationCalendar()
                }
            }
        })
    }

    /** Puts the date strip at the grid's first visible column and shows that day's month. */
    private fun syncDatesWithCalendar() {
        val firstPosition = calendarLayoutManager.findFirstVisibleItemPosition()
        if (firstPosition == RecyclerView.NO_POSITION) return
        // Grid positions fill each column top to bottom, so with 8 rows position 19 is column 2.
        // That column is also the date strip index, since both hold one entry per day.
        val column = firstPosition / calendarLayoutManager.spanCount
        // The first cell's left edge, zero or negative while partly scrolled off, shifts the strip
        // by the same amount; with no laid-out view it falls back to 0.
        val offset = calendarLayoutManager.findViewByPosition(firstPosition)?.left ?: 0
        dateLayoutManager.scrollToPositionWithOffset(column, offset)
        presenter.setSelectedDatePosition(column)
        presenter.fetchCurrentMonth()
    }

    private fun scrollToColumn(column: Int) {
        // Column c starts at grid position c * spanCount, so with 8 rows column 3 starts at 24.
        calendarLayoutManager.scrollToPositionWithOffset(column * calendarLayoutManager.spanCount, 0)
        dateLayoutManager.scrollToPositionWithOffset(column, 0)
        presenter.setSelectedDatePosition(column)
        presenter.fetchCurrentMonth()
    }

    override fun setMonthDates(dates: List<LocalDateTime>) {
        bookingDatesAdapter.setDates(dates)
    }

    override fun addMonthDates(dates: List<LocalDateTime>) {
        bookingDatesAdapter.addDates(dates)
    }

    /** One grid row per time; a grid needs at least one row even with no free times. */
    override fun setTimes(times: List<LocalTime>) {
        bookingTimesAdapter.setTimes(times)
        // GridLayoutManager rejects a span count below 1, so an empty time list still yields 1.
        calendarLayoutManager.spanCount = Math.max(1, times.size)
    }

    /** New content: the old pick is dropped and the grid starts at the first day again. */
    override fun setCalendarItems(times: List<CalendarItem>) {
        setCalendarItemsWithoutScroll(times)
        scrollToColumn(0)
    }

    override fun addCalendarItems(times: List<CalendarItem>) {
        calendarAdapter.addCalendarItems(times)
    }

    override fun setCalendarItemsWithoutScroll(times: List<CalendarItem>) {
        // The selection is cleared in both the adapter and the presenter before new cells arrive,
        // so no stale position stays marked or held as the pick.
        calendarAdapter.unSelectAll()
        presenter.setSelectedCalendarItem(null)
        calendarAdapter.setCalendarItems(times)
    }

    override fun onBookingCalendarItemClick(calendarItem: CalendarItem, position: Int) {
        Timber.d("onBookingCalendarItemClick")
        // The adapter marks the tapped cell, and the presenter keeps the item as the current pick.
        calendarAdapter.selectItem(position)
        presenter.setSelectedCalendarItem(calendarItem)
    }

    /** The grid, with the date strip, jumps to the recommended day. */
    override fun onRecommendedDateItemClick(recommendedDate: RecommendedDate, position: Int) {
        Timber.d("onRecommendedDateItemClick")
        bookingRecommendedDatesAdapter.selectItem(position)
        // The recommended date is looked up in the date strip, and its index is the grid column. A
        // day not loaded yet gives NO_POSITION, so the grid stays put while the recommendation
        // stays highlighted.
        val column = bookingDatesAdapter.getItemPositionByValue(recommendedDate.date)
        if (column != RecyclerView.NO_POSITION) {
            scrollToColumn(column)
        }
    }
}
