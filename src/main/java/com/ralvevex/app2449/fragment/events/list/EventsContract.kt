/*
 * Defines the two sides of the events list screen: what the view must handle, and what the
 * presenter must offer. The view reports results through onGetEventsSuccess,
 * onLoadMoreEventsSuccess, onRequestError and updateEvent. The presenter handles loading, paging,
 * attendance and sharing.
 */
package com.ralvevex.app2449.fragment.events.list

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.model.event.EventsResponseModel
import com.ralvevex.app2449.recycler.adapter.event.list.BaseEventAdapter

interface EventsContract {

    /**
     * Because the view itself implements the refresh listener and all four adapter click
     * listeners, one view object can be passed for each of them.
     */
    interface View : SwipeRefreshLayout.OnRefreshListener, BaseEventAdapter.OnEventItemClickListener,
            BaseEventAdapter.OnEventShareItemClickListener,
            BaseEventAdapter.OnEventAttendItemClickListener, BaseEventAdapter.OnEventLocationClickListener,
            OnDrawerOptionEnabled {

        fun onGetEventsSuccess(eventsResponseModel: EventsResponseModel)

        fun onLoadMoreEventsSuccess(eventsResponseModel: EventsResponseModel)

        fun onRequestError(errorId: Int?, errorMsg: String?)

        /**
         * Called after an attend or unattend request succeeds, with the id of the event that
         * changed.
         */
        fun updateEvent(eventId: Long)
    }

    abstract class Presenter : BasePresenter() {

        abstract fun serverTitle(): String

        /**
         * Lets the view ask whether a further page request may start now.
         */
        abstract fun shouldLoadMore(): Boolean

        abstract fun loadEvents()

        abstract fun loadMoreEvents()

        abstract fun onEventAttendClicked(eventId: Long, isSubscribe: Boolean)

        abstract fun shareEvent(fragment: Fragment, event: Event)

        /**
         * Lets the view stop work that outlives the screen, such as a running share task.
         */
        abstract fun onPause()
    }
}
