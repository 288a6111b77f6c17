/*
 * Presenter for the events list. It pages through events with a cursor, sends attend and unattend
 * requests, and shares an event. Each request is built as a ResponseSubscriber and registered with
 * addSubscription. Successes are sent to the matching view callback, and errors go to
 * onRequestError. isLoading, isLast and lastEventId together decide whether, and from where, the
 * next page loads.
 */
package com.ralvevex.app2449.fragment.events.list

import android.support.v4.app.Fragment
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.model.event.EventsResponseModel
import com.ralvevex.app2449.model.tool.ShareMessageBuilder
import com.ralvevex.app2449.util.ShareHelper
import okhttp3.ResponseBody

class EventsPresenter(private val view: EventsContract.View,
                      private val menuController: MenuController
) : EventsContract.Presenter() {

    private val requestManager = menuController.requestManager

    /**
     * True from the start of a page request until its success or error callback runs.
     */
    private var isLoading = false
    /**
     * Copied from each page response; once true, shouldLoadMore returns false until a fresh
     * loadEvents reports otherwise.
     */
    private var isLast = false
    /**
     * Id of the last event in the most recent non-empty page, used as the cursor for the next
     * page; an empty page leaves the old cursor in place.
     */
    private var lastEventId: Long? = null
    /**
     * Kept in a field so onPause can cancel the share task started by the last shareEvent call.
     */
    private var shareHelper: ShareHelper? = null

    // 8 is the navigation item id of the events section
    override fun serverTitle(): String = menuController.menuConfigStorage().findNavigationItemTitle(8)

    override fun loadEvents() {
        isLoading = true
        val subscriber = object : ResponseSubscriber<EventsResponseModel>() {
            override fun onSuccess(response: EventsResponseModel) {
                isLoading = false
                isLast = response.isLast
                if (!response.data.isEmpty()) {
                    lastEventId = response.data[response.data.size - 1].id
                }
                view.onGetEventsSuccess(response)
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                isLoading = false
                view.onRequestError(errorId, errorMsg)
            }
        }
        // A null cursor asks for the first page, so this restarts the list no matter how far
        // paging had gone.
        addSubscription(requestManager.getEvents(null, subscriber))
    }

    override fun loadMoreEvents() {
        isLoading = true
        val subscriber = object : ResponseSubscriber<EventsResponseModel>() {
            override fun onSuccess(response: EventsResponseModel) {
                isLoading = false
                isLast = response.isLast
                if (!response.data.isEmpty()) {
                    lastEventId = response.data[response.data.size - 1].id
                }
                // Sent to the load-more callback, not onGetEventsSuccess, so the view can tell an
                // appended page from a fresh list.
                view.onLoadMoreEventsSuccess(response)
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                isLoading = false
                view.onRequestError(errorId, errorMsg)
            }
        }
        // Continues from lastEventId; for example, if the previous page ended with event 42, the
        // request passes 42.
        addSubscription(requestManager.getEvents(lastEventId, subscriber))
    }

    /**
     * Example: with isLast false and a request in flight, this returns false, which keeps a second
     * request for the same page from starting.
     */
    override fun shouldLoadMore(): Boolean {
        return !isLast && !isLoading
    }

    private fun subscribeEvent(eventId: Long) {
        val subscriber = object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                // Only the event id is reported, not the response body, so the view refreshes that
                // one event itself.
                view.updateEvent(eventId)
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                // The exception object is dropped; the view gets only the error id and message.
                view.onRequestError(errorId, errorMsg)
            }
        }
        addSubscription(requestManager.subscribeEvent(eventId, subscriber))
    }

    private fun unSubscribeEvent(eventId: Long) {
        val subscriber = object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                view.updateEvent(eventId)
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                view.onRequestError(errorId, errorMsg)
            }
        }
        addSubscription(requestManager.unSubscribeEvent(eventId, subscriber))
    }

    /**
     * isSubscribe picks the request: true attends, false cancels attendance; both report success
     * through updateEvent.
     */
    override fun onEventAttendClicked(eventId: Long, isSubscribe: Boolean) {
        if (isSubscribe) {
            subscribeEvent(eventId)
        } else {
            unSubscribeEvent(eventId)
        }
    }

    override fun onPause() {
        if (shareHelper != null) {
            shareHelper!!.attemptCancelTask()
        }
    }

    override fun shareEvent(fragment: Fragment, event: Event) {
        val context = fragment.context
        val appSettings = menuController.appConfigStorage().appSettings()
        val message = ShareMessageBuilder
                .createShareEventMessage(context, appSettings.shareConfig, event)
        // Each call replaces the previous helper, so onPause cancels only the latest share.
        shareHelper = ShareHelper(fragment, message, null, null,
                menuController.appConfigStorage().appBrand())
        shareHelper!!.share()
    }
}
