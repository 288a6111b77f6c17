/*
 * Declares the contract between the calendar screen's presenter and its view. The presenter starts
 * loads keyed by a time in millis, and the view receives calendar items, a day's events, or an
 * error id and message.
 */
package com.ralvevex.app2449.fragment.events.calendar

import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.model.event.EventCalendarItem
import com.ralvevex.app2449.recycler.adapter.event.calendar.EventCalendarRecyclerAdapter

interface EventCalendarContract {

    abstract class Presenter : BasePresenter() {

        abstract fun loadEventsFullCalendar(timeInMillis: Long)
        abstract fun loadEventsCalendar(timeInMillis: Long)
        abstract fun loadEventsByDate(timeInMillis: Long)
    }

    interface View : OnDrawerOptionEnabled, EventCalendarRecyclerAdapter.OnCalendarEventItemClickListener {

        /**
         * Receives calendar items; the presenter shown here passes only items marked as having
         * events.
         */
        fun onLoadEventsCalendarSuccess(eventsCalendar: List<EventCalendarItem>)
        fun onLoadEventsSuccess(events: List<Event>)
        fun onLoadEventsError(errorId: Int?, errorMsg: String?)
    }
}
