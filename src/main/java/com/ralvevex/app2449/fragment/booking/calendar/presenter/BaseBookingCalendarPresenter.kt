/*
 * Loads booking calendar data for one service and turns it into lists of bookable CalendarItem
 * slots for the view. If no additional service ids are given, it uses the default single-service
 * flow; otherwise it uses the suggested multi-service flow. Each full request first fetches the
 * appointment, then zips recommended dates with a calendar covering one month from now. It stores
 * the combined model in fullCalendar or fullSuggestedCalendar and passes it to the view on the
 * main thread. Subclasses implement pagination and use the protected helpers, which read the
 * stored model, the selected staff id and the booking interval from app config.
 */
package com.ralvevex.app2449.fragment.booking.calendar.presenter

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.fragment.booking.calendar.BookingCalendarContract
import com.ralvevex.app2449.model.booking.Appointment
import com.ralvevex.app2449.model.booking.BookingService
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.model.booking.RecommendedDate
import com.ralvevex.app2449.model.booking.Staff
import com.ralvevex.app2449.model.booking.requestmodel.CalendarRequestModel
import com.ralvevex.app2449.model.booking.requestmodel.SuggestedDatesRequestModel
import com.ralvevex.app2449.model.booking.single.DefaultCalendar
import com.ralvevex.app2449.model.booking.single.FullCalendar
import com.ralvevex.app2449.model.booking.single.Session
import com.ralvevex.app2449.model.booking.suggested.Combination
import com.ralvevex.app2449.model.booking.suggested.FullSuggestedCalendar
import com.ralvevex.app2449.model.booking.suggested.SuggestedCalendar

import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func3
import rx.schedulers.Schedulers

import timber.log.Timber

abstract class BaseBookingCalendarPresenter(private val view: BookingCalendarContract.View, menuController: MenuController, private val serviceId: Int, private val additionalServiceIds: List<Int>)
    : BookingCalendarContract.Presenter() {

    /**
     * Set only in the success callback of the default full request; getDefaultFreeTimeSet reads
     * it, so calling that before a successful load throws UninitializedPropertyAccessException.
     */
    protected lateinit var fullCalendar: FullCalendar
    /**
     * Set only in the success callback of the suggested full request, so it is uninitialized until
     * that request succeeds.
     */
    protected lateinit var fullSuggestedCalendar: FullSuggestedCalendar
    private var selectedCalendarItem: CalendarItem? = null

    protected val requestManager = menuController.requestManager
    protected val appConfigStorage = menuController.appConfigStorage()
    protected val menuConfigStorage = menuController.menuConfigStorage()
    /**
     * Holds NO_SELECTED_STAFF_ID until the view picks a staff member; while it does,
     * applyFilterCondition accepts sessions of every staff member.
     */
    private var selectedStaffId = NO_SELECTED_STAFF_ID

    companion object {
        const val NO_SELECTED_STAFF_ID = -1
        private const val TAG = "BaseBookingCalendarPresenter"
    }

    /**
     * Chooses the flow by whether any additional services were passed: an empty list means the
     * default calendar, anything else means the suggested calendar.
     */
    override fun requestCalendar() {
        Timber.d("requestCalendar")
        if (additionalServiceIds.isEmpty()) {
            requestDefaultFullCalendar()
        } else {
            requestSuggestedFullCalendar()
        }
    }

    protected fun getAppointmentRequest(): Observable<Appointment> {
        return requestManager.getAppointment(serviceId)
    }

    protected fun getRecommendedDatesRequest(suggestedDatesRequestModel: SuggestedDatesRequestModel): Observable<List<RecommendedDate>> {
        return requestManager.getRecommendedDates(serviceId, suggestedDatesRequestModel)
    }

    protected fun getDefaultCalendarRequest(calendarRequestModel: CalendarRequestModel): Observable<DefaultCalendar> {
        return requestManager.getCalendar(serviceId, calendarRequestModel)
    }

    protected fun getSuggestedCalendarRequest(calendarRequestModel: CalendarRequestModel): Observable<SuggestedCalendar> {
        return requestManager.getSuggestedCalendar(serviceId, calendarRequestModel)
    }

    override fun serverTitle(): String {
        return menuConfigStorage.findNavigationItemTitle(7)
    }

    override fun setSelectedStaffId(staffId: Int) {
        this.selectedStaffId = staffId
    }

    override fun getSelectedStaffId(): Int {
        return selectedStaffId
    }

    override fun setSelectedCalendarItem(calendarItem: CalendarItem?) {
        selectedCalendarItem = calendarItem
    }

    override fun getSelectedCalendarItem(): CalendarItem? {
        return selectedCalendarItem
    }

    /**
     * Accepts a session only if its window still holds at least one start time (end not before
     * start) and, when a staff id is selected, the session belongs to that staff. For example, a
     * 10:00–12:00 session with a 60-minute service has its end trimmed to 11:00 and passes, but
     * with a 150-minute service the end becomes 9:30 and it is dropped.
     */
    protected fun applyFilterCondition(staffId: Int, startTime: LocalDateTime, endTime: LocalDateTime): Boolean {
        if (getSelectedStaffId() != NO_SELECTED_STAFF_ID) {
            if ((endTime.isAfter(startTime) || endTime.isEqual(startTime))
                    && staffId == getSelectedStaffId()) {
                return true
            }
        } else {
            if (endTime.isAfter(startTime) || endTime.isEqual(startTime)) {
                return true
            }
        }
        return false
    }

    /**
     * Compares only the first time of each item, so for multi-part items only the first step's
     * start counts; an item with an empty times list makes first() throw.
     */
    protected fun isFreeDateTimeExists(items: List<CalendarItem>, time: LocalDateTime): Boolean {
        return items.any { it.times.first().isEqual(time) }
    }

    /**
     * Like isFreeDateTimeExists, but the date is ignored, so a 10:00 slot on any day matches
     * 10:00.
     */
    protected fun isFreeTimeExists(items: List<CalendarItem>, time: LocalTime): Boolean {
        return items.any { it.times.first().toLocalTime().isEqual(time) }
    }

    /**
     * Matches calendar days only; the time of day is ignored, so 09:00 and 23:59 on the same date
     * are equal.
     */
    protected fun isDaysEquals(first: LocalDateTime, second: LocalDateTime): Boolean {
        return first.year == second.year &&
                first.monthOfYear == second.monthOfYear &&
                first.dayOfMonth == second.dayOfMonth
    }

    // Default and suggested pagination services requests region

    override fun requestPaginationCalendar() {
        // Uses the same rule as requestCalendar, so pagination stays in the same flow as the first
        // load.
        if (additionalServiceIds.isEmpty()) {
            requestDefaultPaginationCalendar()
        } else {
            requestSuggestedPaginationCalendar()
        }
    }

    abstract fun requestDefaultPaginationCalendar()

    abstract fun requestSuggestedPaginationCalendar()

    // Default time set service requests

    private fun requestDefaultFullCalendar() {
        val response = object : ResponseSubscriber<FullCalendar>() {
            override fun onSuccess(response: FullCalendar) {
                Timber.d("requestDefaultFullCalendar, onSuccess")
                fullCalendar = response
                view.onRequestDefaultFullCalendarSuccess(response)
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("requestDefaultFullCalendar, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }
        // The appointment must arrive first because its group flag goes into both request models;
        // concatMap then runs the zipped calls. Work runs on the io scheduler, and the callbacks
        // run on the Android main thread, where the view is updated.
        addSubscription(getAppointmentRequest()
                .concatMap { createDefaultCalendarRequest(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response))
    }

    private fun createDefaultCalendarRequest(appointment: Appointment): Observable<FullCalendar> {
        val suggestedDatesRequestModel = SuggestedDatesRequestModel(additionalServiceIds,
                LocalDateTime.now(), appointment.isGroupAppointment())
        // The calendar window runs from now to one month ahead; each LocalDateTime.now() call is
        // separate, so the start values can differ slightly.
        val calendarRequestModel = CalendarRequestModel(LocalDateTime.now(),
                LocalDateTime.now().plusMonths(1), additionalServiceIds, appointment.isGroupAppointment())

        // Zip emits once both network results are in, wrapping the already-known appointment with
        // them; an error from either call ends the stream in onError, which reports to the view.
        return Observable.zip(
                Observable.just(appointment),
                getRecommendedDatesRequest(suggestedDatesRequestModel),
                getDefaultCalendarRequest(calendarRequestModel), Func3 { appointment, datesList, calendar -> createFullCalendarModel(appointment, datesList, calendar) })
    }

    private fun createFullCalendarModel(appointment: Appointment, recommendedDates: List<RecommendedDate>, calendar: DefaultCalendar): FullCalendar {
        return FullCalendar(appointment, recommendedDates, calendar)
    }

    protected fun getDefaultFreeTimeSet(sessions: List<Session>): List<CalendarItem> {
        val calendarItems = ArrayList<CalendarItem>()

        // Each session's end is moved back by the service duration in minutes, so every generated
        // start time leaves room for the whole service before the session ends.
        val appointmentTime = fullCalendar.appointment.serviceDuration
        val newSessionsList = sessions
                .map { session -> session.copy(endTime = session.endTime.minusMinutes(appointmentTime)) }
                .filter { applyFilterCondition(it.staff.id, it.startTime, it.endTime) }

        // Each remaining session is expanded into its own slots, and all slots are collected in
        // one list.
        newSessionsList.forEach { session -> calendarItems.addAll(fillDefaultFreeTimeListBySession(session)) }

        // Sessions of different staff members interleave in time, so the merged slots are sorted
        // by their start time.
        calendarItems.sortBy { it.times.first() }
        return calendarItems
    }

    private fun fillDefaultFreeTimeListBySession(session: Session): List<CalendarItem> {
        // Slots step by the configured booking interval, and the end time is included. For
        // example, with start 10:00, a trimmed end of 11:00 and a 30-minute interval, the loop
        // yields 10:00, 10:30 and 11:00.
        val bookingInterval = appConfigStorage.bookingConfig().bookingInterval
        val calendarItems = ArrayList<CalendarItem>()
        var freeTime = session.startTime
        while (freeTime <= session.endTime) {
            val dayStaffList: MutableList<Staff> = ArrayList()
            dayStaffList.add(session.staff)

            val dayServiceList = listOf(session.service)
            val dayFreeTimeList = listOf(freeTime)
            // Each slot carries exactly one staff member, one service and one time, with the flag
            // set to true.
            calendarItems.add(CalendarItem(dayStaffList, dayServiceList, dayFreeTimeList, true))
            freeTime = freeTime.plusMinutes(bookingInterval)
        }
        return calendarItems
    }

    // Suggested time set service requests

    private fun requestSuggestedFullCalendar() {
        val response = object : ResponseSubscriber<FullSuggestedCalendar>() {
            override fun onSuccess(response: FullSuggestedCalendar) {
                Timber.d("requestSuggestedFullCalendar, onSuccess")
                fullSuggestedCalendar = response
                view.onRequestSuggestedFullCalendarSuccess(response)
            }

            override fun onError(error: RetrofitException, errorId: Int?, errorMsg: String?) {
                Timber.e("requestSuggestedFullCalendar, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }
        // Same pipeline as the default flow, but the appointment result is zipped with the
        // suggested calendar instead of the default one.
        addSubscription(getAppointmentRequest()
                .concatMap { createSuggestionCalendarRequest(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response))
    }

    /**
     * Builds the same request models as the default flow, so both flows cover the same one-month
     * window and use the same group flag.
     */
    private fun createSuggestionCalendarRequest(appointment: Appointment): Observable<FullSuggestedCalendar> {
        val suggestedDatesRequestModel = SuggestedDatesRequestModel(additionalServiceIds,
                LocalDateTime.now(), appointment.isGroupAppointment())
        val calendarRequestModel = CalendarRequestModel(LocalDateTime.now(),
                LocalDateTime.now().plusMonths(1), additionalServiceIds, appointment.isGroupAppointment())

        return Observable.zip(
                Observable.just(appointment),
                getRecommendedDatesRequest(suggestedDatesRequestModel),
                getSuggestedCalendarRequest(calendarRequestModel), Func3 { appointment, datesList, calendar -> createFullSuggestedCalendarModel(appointment, datesList, calendar) })
    }

    private fun createFullSuggestedCalendarModel(appointment: Appointment, suggestedDates: List<RecommendedDate>, calendar: SuggestedCalendar): FullSuggestedCalendar {
        return FullSuggestedCalendar(appointment, suggestedDates, calendar)
    }

    /**
     * Each combination becomes one item; the combined list is then sorted by each item's first
     * start time, so items are ordered by when their first step begins.
     */
    protected fun getSuggestedTimeSet(combinations: List<Combination>): List<CalendarItem> {
        val suggestedCalendarItems = ArrayList<CalendarItem>()

        combinations.forEach { combination ->
            suggestedCalendarItems.addAll(fillSuggestedFreeTimeListByCombination(combination))
        }

        suggestedCalendarItems.sortBy { it.times.first() }
        return suggestedCalendarItems
    }

    /**
     * Builds one CalendarItem whose three lists run in parallel: index 0 is the top-level part and
     * later indices are the nested parts in order, so staffs[i], services[i] and freeTimes[i]
     * describe the same step.
     */
    private fun fillSuggestedFreeTimeListByCombination(combination: Combination): List<CalendarItem> {
        val calendarItems = ArrayList<CalendarItem>()
        if (!isFreeDateTimeExists(calendarItems, combination.startTime)) {
            val staffs = ArrayList<Staff>()
            val services = ArrayList<BookingService>()
            val freeTimes = ArrayList<LocalDateTime>()

            // add first combination part
            staffs.add(combination.staff)
            services.add(combination.service)
            freeTimes.add(combination.startTime)

            // add nested combination parts
            combination.combinations.forEach { combinationPart ->
                staffs.add(combinationPart.staff)
                services.add(combinationPart.service)
                freeTimes.add(combinationPart.startTime)
            }

            // Like default slots, the item is created with the flag set to true.
            calendarItems.add(CalendarItem(staffs, services, freeTimes, true))
        }
        return calendarItems
    }
}
