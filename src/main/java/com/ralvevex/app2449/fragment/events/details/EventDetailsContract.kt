/*
 * Defines the contract between the event details screen and its presenter. The presenter calls the
 * view to report a loaded event, a successful subscribe or unsubscribe, or a request error. The
 * view calls the presenter to load, toggle attendance, share and pause.
 */
package com.ralvevex.app2449.fragment.events.details

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.event.Event

interface EventDetailsContract {

    interface View : SwipeRefreshLayout.OnRefreshListener, OnDrawerOptionEnabled {

        /**
         * Both values are nullable, so handlers must cope with an error that has no id or no
         * message.
         */
        fun onRequestError(errorId: Int?, errorMsg: String?)

        fun onLoadEventSuccess(event: Event)

        fun onSubscribeSuccess()

        fun onUnSubscribeSuccess()
    }

    abstract class Presenter : BasePresenter() {
        abstract fun serverTitle(): String

        abstract fun loadEventDetails(eventId: Long)

        abstract fun onEventAttendClicked()

        /**
         * Lets the presenter cancel work tied to the screen, such as a pending share.
         */
        abstract fun onPause()

        abstract fun shareEvent(fragment: Fragment, event: Event)
    }
}
