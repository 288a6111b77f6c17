/*
 * Substance variant of the booking calendar presenter. Its state is the shown month, that month's
 * listed days and the selected day index. fetchTimes filters all free slots, from the base
 * calendar plus later pages, down to the selected day, using either default sessions or suggested
 * combinations as isSuggested says. A right arrow past loadedUntil requests the missing range, and
 * a failed page restores loadedUntil so that range is asked for again on the next attempt.
 */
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
 * Substance calendar: one month at a time (arrows move it, never before the current month), its
 * days from today on as the date strip, and the free times of the picked day. Months past the
 * first loaded one are fetched when the arrow reaches them.
 */
class SubstanceBookingCalendarPresenter(private val view: BookingCalendarContract.SubstanceView,
                                        menuController: MenuController,
                                        serviceId: Int,
                                        private val additionalIds: List<Int>)
    : BaseBookingCalendarPresenter(view, menuController, serviceId, additionalIds) {

    /**
     * This is always the first day of a month, and the arrows move it by whole months.
     */
    private var month: LocalDate = LocalDate.now().withDayOfMonth(1)
    private var monthDates: List<LocalDateTime> = emptyList()
    private var selectedDatePosition = 0
    private var isSuggested = false
    /**
     * The end of the requested period, initially one month from now; ranges up to it are not
     * requested again.
     */
    private var loadedUntil: LocalDateTime = LocalDateTime.now().plusMonths(1)
    /**
     * Slots from later pages, merged with the base calendar's on every fetchTimes.
     */
    private val pagedSessions = ArrayList<Session>()
    private val pagedCombinations = ArrayList<Combination>()

    override fun fetchCurrentMonth() {
        view.updateCurrentMonth(month.toString("MMMM yyyy", Locale.ENGLISH))
    }

    override fun fetchDates() {
        val today = LocalDate.now()
        // In the current month the list starts today, so past days are never offered; on the 20th
        // of a 30-day month the strip holds 11 days.
        val first = if (month.isAfter(today)) month else today
        val last = month.dayOfMonth().withMaximumValue()
        val dates = ArrayList<LocalDateTime>()
        var day = first
        while (!day.isAfter(last)) {
            dates.add(day.toLocalDateTime(LocalTime.MIDNIGHT))
            day = day.plusDays(1)
        }
        monthDates = dates
        // A new month resets the pick to its first listed day.
        selectedDatePosition = 0
        view.setMonthDates(dates)
    }

    override fun fetchDefaultFreeTimes() {
        isSuggested = false
        fetchTimes()
    }

    override fun fetchSuggestedFreeTimes() {
        isSuggested = true
        fetchTimes()
    }

    /** Shows the free times of the picked day. */
    override fun fetchTimes() {
        // An index outside the day list shows no times instead of throwing.
        val date = monthDates.getOrNull(selectedDatePosition) ?: return view.setFreeTimes(emptyList())
        // Keeps the slots for which isDaysEquals matches their first time against the selected
        // date.
        view.setFreeTimes(allFreeTimes().filter { isDaysEquals(it.times.first(), date) })
    }

    private fun allFreeTimes(): List<CalendarItem> =
            if (isSuggested) getSuggestedTimeSet(fullSuggestedCalendar.calendar.combinations + pagedCombinations)
            else getDefaultFreeTimeSet(fullCalendar.calendar.sessions + pagedSessions)

    override fun setSelectedDatePosition(position: Int) {
        selectedDatePosition = position
    }

    override fun onBookingDateClicked() {
        fetchTimes()
    }

    override fun onArrowLeftClicked() {
        // Left moves only while the shown month is after the current one, so the current month is
        // the earliest reachable.
        if (month.isAfter(LocalDate.now().withDayOfMonth(1))) {
            showMonth(month.minusMonths(1))
        }
    }

    override fun onArrowRightClicked() {
        showMonth(month.plusMonths(1))
        // By now month is the new month. Say it is the 15th of month M and loadedUntil is the 15th
        // of M+1: moving to M+1 compares the 1st of M+2 against that, which is later, so a page is
        // requested.
        if (month.plusMonths(1).toLocalDateTime(LocalTime.MIDNIGHT).isAfter(loadedUntil)) {
            requestPaginationCalendar()
        }
    }

    private fun showMonth(newMonth: LocalDate) {
        month = newMonth
        fetchCurrentMonth()
        fetchDates()
        fetchTimes()
    }

    /** The calendar from the end of what is loaded to the end of the shown month. */
    private fun nextRequestModel(isGroupAppointment: Boolean): CalendarRequestModel {
        // The request runs up to midnight on the first day after the shown month.
        val until = month.plusMonths(1).toLocalDateTime(LocalTime.MIDNIGHT)
        val model = CalendarRequestModel(loadedUntil, until, additionalIds, isGroupAppointment)
        // loadedUntil advances before the reply, so a further arrow press asks only for the range
        // after this one.
        loadedUntil = until
        return model
    }

    override fun requestDefaultPaginationCalendar() {
        Timber.d("requestDefaultPaginationCalendar")
        // The old end is kept so onError can roll loadedUntil back.
        val from = loadedUntil
        val request = nextRequestModel(fullCalendar.appointment.isGroupAppointment)
        addSubscription(paged(getDefaultCalendarRequest(request), object : ResponseSubscriber<DefaultCalendar>() {
            override fun onSuccess(calendar: DefaultCalendar) {
                pagedSessions.addAll(calendar.sessions ?: emptyList())
                // Once new slots arrive, the selected day is filtered again so its newly loaded
                // times appear.
                fetchTimes()
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                loadedUntil = from
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun requestSuggestedPaginationCalendar() {
        Timber.d("requestSuggestedPaginationCalendar")
        val from = loadedUntil
        val request = nextRequestModel(fullSuggestedCalendar.appointment.isGroupAppointment)
        addSubscription(paged(getSuggestedCalendarRequest(request), object : ResponseSubscriber<SuggestedCalendar>() {
            override fun onSuccess(calendar: SuggestedCalendar) {
                pagedCombinations.addAll(calendar.combinations ?: emptyList())
                fetchTimes()
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                loadedUntil = from
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }

    /**
     * Requests run on the io scheduler, and results arrive on the main thread, where the view is
     * updated.
     */
    private fun <T> paged(request: Observable<T>, subscriber: ResponseSubscriber<T>) =
            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)
}
