/*
 * Base fragment for an event calendar screen; subclasses supply the layout, list adapter, font
 * paths and toolbar title handling. `onAttach` obtains the `MenuController` from the activity.
 * `onViewCreated` then creates the presenter with it, configures the calendar and list, and asks
 * for events for the current time. Presenter callbacks switch the flipper to its content child,
 * mark event days on the calendar and fill the list. The order matters: the presenter cannot be
 * built before `menuController` is set in `onAttach`.
 */
package com.ralvevex.app2449.fragment.events.calendar

import android.app.Activity
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.model.event.EventCalendarItem
import com.ralvevex.app2449.recycler.adapter.event.calendar.EventCalendarRecyclerAdapter
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.view.EventCalendarView
import com.google.android.gms.R
import com.prolificinteractive.materialcalendarview.CalendarDay

import java.util.Calendar
import java.util.Locale

import kotlin.jvm.JvmStatic

import timber.log.Timber

abstract class BaseEventCalendarFragment : BaseFragment(), EventCalendarContract.View {

    companion object {
        /**
         * Index of the `ViewFlipper` child showing the content. Success and error callbacks alike
         * switch to it.
         */
        private const val CONTENT_VIEW_CHILD_ID = 1

        @JvmStatic
        val TAG: String = BaseEventCalendarFragment::class.java.simpleName!!
    }

    protected lateinit var menuController: MenuController
    protected lateinit var presenter: EventCalendarContract.Presenter
    /**
     * Throws `UninitializedPropertyAccessException` if called before `onViewCreated` has assigned
     * `presenter`.
     */
    override fun getPresenter(): BasePresenter = presenter

    /**
     * `R` here is the imported `com.google.android.gms.R`, while the other views name the app's
     * `R` explicitly.
     */
    protected val toolbar: Toolbar by view(R.id.toolbar)
    protected val viewFlipper: ViewFlipper by view(com.ralvevex.app2449.R.id.event_calendar_view_flipper)
    protected val calendarView: EventCalendarView by view(com.ralvevex.app2449.R.id.calendar)
    protected val eventsRecycler: RecyclerView by view(com.ralvevex.app2449.R.id.events_recycler)

    @get:LayoutRes
    abstract val layoutRes: Int
    abstract val recyclerAdapter: EventCalendarRecyclerAdapter
    abstract val HEADER_FONT_PATH: String
    abstract val TEXT_FONT_PATH: String

    override fun isDrawerEnabled(): Boolean {
        return false
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        // The hosting activity must implement `MenuController`.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        Timber.d("onViewCreated")
        presenter = EventCalendarPresenter(this, menuController)
        initCalendarView()
        initRecycler()
        val currentDate = Calendar.getInstance().timeInMillis
        presenter.loadEventsFullCalendar(currentDate)
    }

    @CallSuper
    open fun initCalendarView() {
        calendarView.apply {
            // Runs as a posted runnable after `onViewCreated` returns, so the month listener is
            // not attached until then.
            post {
                setSelectionColor(menuController.brandColor)
                setHeaderTextAppearance(android.R.style.TextAppearance_Medium)
                setCurrentDate(Calendar.getInstance())
                setHeaderTextTypeFace(HEADER_FONT_PATH)
                setTextTypeFace(TEXT_FONT_PATH)

                // Only year, month and day are set, so the time of day stays the current one. For
                // example, moving to another month at 14:30 requests millis for that date at
                // 14:30.
                setOnMonthChangedListener { _, date ->
                    val calendar = Calendar.getInstance(Locale.getDefault())
                    calendar.set(date.year, date.month, date.day)
                    presenter.loadEventsCalendar(calendar.timeInMillis)
                }
            }
        }
    }

    private fun initRecycler() = with(eventsRecycler) {
        // Declares the list size independent of content changes, letting `RecyclerView` skip
        // re-measuring when items change.
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        adapter = recyclerAdapter
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(com.ralvevex.app2449.R.string.CALENDAR))
    }

    override fun onCalendarEventItemClick(eventId: Long) {
        Timber.d("onCalendarEventItemClick, eventId = $eventId")
        menuController.navigationController.goEventDetails(eventId)
    }

    override fun onLoadEventsCalendarSuccess(eventsCalendar: List<EventCalendarItem>) = with(calendarView) {
        viewFlipper.displayedChild = CONTENT_VIEW_CHILD_ID
        // Dates are only ever marked, never cleared, so selections from earlier loads stay on the
        // calendar.
        for (item in eventsCalendar) {
            setDateSelected(CalendarDay.from(item.day.toDate()), true)
        }
    }

    @CallSuper
    override fun onLoadEventsSuccess(events: List<Event>) {
        viewFlipper.displayedChild = CONTENT_VIEW_CHILD_ID
        // With an empty list the recycler is hidden and the adapter is left as it was.
        eventsRecycler.setVisible(events.isNotEmpty())
        if (events.isNotEmpty()) recyclerAdapter.setEvents(events)
    }

    override fun onLoadEventsError(errorId: Int?, errorMsg: String?) {
        // After the toast the content view is still shown, with whatever it held before.
        ErrorHelper.showToast(context, errorId, errorMsg)
        viewFlipper.displayedChild = CONTENT_VIEW_CHILD_ID
    }

    abstract fun setToolbarTitle(title: String)
}
