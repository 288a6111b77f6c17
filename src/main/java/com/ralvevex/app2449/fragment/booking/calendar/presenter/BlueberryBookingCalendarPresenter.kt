package com.ralvevex.app2449.fragment.booking.calendar.presenter

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.fragment.booking.calendar.BookingCalendarContract
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.model.booking.requestmodel.CalendarRequestModel
import com.ralvevex.app2449.model.booking.single.DefaultCalendar
import com.ralvevex.app2449.model.booking.single.Session
import com.ralvevex.app2449.model.booking.suggested.Combination
import com.ralvevex.app2449.model.booking.suggested.SuggestedCalendar
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import java.util.Locale

/**
 * Blueberry calendar: a grid with one column per day (from today to the end of what is loaded)
 * and one row per time of day that is free on some day; a cell is free when a slot starts on that
 * day at that time. Scrolling to the last day loads the next month.
 */
class BlueberryBookingCalendarPresenter(private val view: BookingCalendarContract.BlueberryView,
                                        menuController: MenuController,
                                        serviceId: Int,
                                        private val additionalIds: List<Int>)
    : BaseBookingCalendarPresenter(view, menuController, serviceId, additionalIds) {

    private val dates = ArrayList<LocalDateTime>()
    private var times: List<LocalTime> = emptyList()
    private var firstVisibleDatePosition = 0
    private var isSuggested = false
    private var isFirstFill = true
    private var isPageLoading = false
    /**
     * The last loaded day: dates run from today to this day, both ends included. Each page moves
     * it one month on.
     */
    private var loadedUntil: LocalDateTime = LocalDateTime.now().plusMonths(1)
    private val pagedSessions = ArrayList<Session>()
    private val pagedCombinations = ArrayList<Combination>()

    /** A refresh starts again from the first month. */
    override fun requestCalendar() {
        // The paging state is reset so a refresh keeps no months or pages from an earlier load.
        loadedUntil = LocalDateTime.now().plusMonths(1)
        pagedSessions.clear()
        pagedCombinations.clear()
        isFirstFill = true
        isPageLoading = false
        firstVisibleDatePosition = 0
        super.requestCalendar()
    }

    /** Shows the month of the first visible day. */
    override fun fetchCurrentMonth() {
        // Falls back to now before any dates are filled. The month name is always in English,
        // whatever the device locale.
        val date = dates.getOrNull(firstVisibleDatePosition) ?: LocalDateTime.now()
        view.updateCurrentMonth(date.toString("MMMM yyyy", Locale.ENGLISH))
    }

    override fun setSelectedDatePosition(position: Int) {
        firstVisibleDatePosition = position
    }

    /** The days from today to the end of the loaded period. */
    override fun fetchDates() {
        dates.clear()
        dates.addAll(daysBetween(LocalDate.now(), loadedUntil.toLocalDate()))
        view.setMonthDates(dates)
        fetchCurrentMonth()
    }

    override fun fetchDefaultFreeTimes() {
        isSuggested = false
        fetchTimes()
    }

    override fun fetchSuggestedFreeTimes() {
        isSuggested = true
        fetchTimes()
    }

    /** Rebuilds the grid; only the first fill after a load scrolls back to the start. */
    override fun fetchTimes() {
        val items = calendarItems()
        // calendarItems rebuilds times, so setTimes must come after it and before the items,
        // because the span count has to match them.
        view.setTimes(times)
        if (isFirstFill) {
            isFirstFill = false
            view.setCalendarItems(items)
        } else {
            view.setCalendarItemsWithoutScroll(items)
        }
    }

    /**
     * Item index = day index * times.size + row. With 3 row times, item 5 is the second day's
     * third time.
     */
    private fun calendarItems(): List<CalendarItem> {
        val freeTimes = if (isSuggested) {
            // Both the first load and every appended page count.
            getSuggestedTimeSet(fullSuggestedCalendar.calendar.combinations + pagedCombinations)
        } else {
            getDefaultFreeTimeSet(fullCalendar.calendar.sessions + pagedSessions)
        }
        // The rows are the distinct start times of day across all days, earliest first.
        times = freeTimes.map { it.times.first().toLocalTime() }.distinct().sorted()
        // Keyed by the full start date and time. When several items start at the same moment, the
        // first one fills the cell.
        val freeByStart = freeTimes.groupBy { it.times.first() }
        // Column by column: each day holds one cell per row time.
        return dates.flatMap { date ->
            times.map { time ->
                val start = date.toLocalDate().toLocalDateTime(time)
                // A cell with no free slot gets a placeholder item that holds only its start.
                freeByStart[start]?.first() ?: CalendarItem(emptyList(), emptyList(), listOf(start), false)
            }
        }
    }

    private fun daysBetween(first: LocalDate, last: LocalDate): List<LocalDateTime> {
        val days = ArrayList<LocalDateTime>()
        var day = first
        // The range includes both ends, and it is empty when first is after last.
        while (!day.isAfter(last)) {
            days.add(day.toLocalDateTime(LocalTime.MIDNIGHT))
            day = day.plusDays(1)
        }
        return days
    }

    /** The calendar of the month after the loaded period; null while a page is still loading. */
    private fun nextRequestModel(isGroupAppointment: Boolean): CalendarRequestModel? {
        // Only one page request runs at a time. The flag is cleared on success or on error.
        if (isPageLoading) return null
        isPageLoading = true
        // Asks for one month from loadedUntil. The period itself only grows in onPageLoaded, once
        // the reply has arrived.
        return CalendarRequestModel(loadedUntil, loadedUntil.plusMonths(1), additionalIds, isGroupAppointment)
    }

    /** Appends the days of the loaded month and redraws the grid with its free times in place. */
    private fun onPageLoaded() {
        isPageLoading = false
        val until = loadedUntil.plusMonths(1)
        // The new days start the day after the old end, because that day is already in dates.
        val newDates = daysBetween(loadedUntil.toLocalDate().plusDays(1), until.toLocalDate())
        loadedUntil = until
        dates.addAll(newDates)
        view.addMonthDates(newDates)
        // isFirstFill is false by now, so the grid keeps its scroll position, but the picked cell
        // is cleared.
        fetchTimes()
    }

    override fun requestDefaultPaginationCalendar() {
        Timber.d("requestDefaultPaginationCalendar")
        val request = nextRequestModel(fullCalendar.appointment.isGroupAppointment) ?: return
        addSubscription(paged(getDefaultCalendarRequest(request), object : ResponseSubscriber<DefaultCalendar>() {
            override fun onSuccess(calendar: DefaultCalendar) {
                // A null list from the server counts as no sessions.
                pagedSessions.addAll(calendar.sessions ?: emptyList())
                onPageLoaded()
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                isPageLoading = false
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun requestSuggestedPaginationCalendar() {
        Timber.d("requestSuggestedPaginationCalendar")
        val request = nextRequestModel(fullSuggestedCalendar.appointment.isGroupAppointment) ?: return
        addSubscription(paged(getSuggestedCalendarRequest(request), object : ResponseSubscriber<SuggestedCalendar>() {
            override fun onSuccess(calendar: SuggestedCalendar) {
                pagedCombinations.addAll(calendar.combinations ?: emptyList())
                onPageLoaded()
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                isPageLoading = false
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }

    private fun <T> paged(request: Observable<T>, subscriber: ResponseSubscriber<T>) =
            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
}
