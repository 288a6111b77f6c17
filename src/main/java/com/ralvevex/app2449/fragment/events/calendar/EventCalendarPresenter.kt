/*
 * Loads calendar data for the events screen and hands the results to the view. Each public method
 * builds a ResponseSubscriber that forwards success or error to the view, picks an observable from
 * the request manager, and subscribes through getRequestSubscription. That helper runs the request
 * on the IO scheduler and delivers results on the Android main thread. The returned subscriptions
 * are registered with the base presenter through addSubscription.
 */
package com.ralvevex.app2449.fragment.events.calendar

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.model.event.EventCalendarItem
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.schedulers.Schedulers
import timber.log.Timber

class EventCalendarPresenter(private val view: EventCalendarContract.View, menuController: MenuController) : EventCalendarContract.Presenter() {

    /**
     * Taken once from the menu controller at construction and shared by all three loads.
     */
    private val requestManager = menuController.requestManager

    override fun loadEventsFullCalendar(timeInMillis: Long) {
        val subscriber = object : ResponseSubscriber<Pair<List<EventCalendarItem>, List<Event>>>() {
            override fun onSuccess(response: Pair<List<EventCalendarItem>, List<Event>>) {
                Timber.d("loadEventsFullCalendar, onSuccess")
                // Calendar items are delivered before the day's events, and only items whose
                // isEventsExists is true are kept.
                view.onLoadEventsCalendarSuccess(response.first.filter { it.isEventsExists })
                view.onLoadEventsSuccess(response.second)
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("loadEventsFullCalendar, onError")
                view.onLoadEventsError(errorId, errorMsg)
            }
        }

        // zip emits a single pair only after both requests have emitted. An error from either one
        // ends the stream, so onSuccess is not called and neither list reaches the view.
        val observable = Observable.zip(requestManager.getEventsCalendar(timeInMillis), requestManager.getEventByDate(timeInMillis),
                Func2 { calendarResponse: List<EventCalendarItem>, dateResponse: List<Event> -> Pair<List<EventCalendarItem>, List<Event>>(calendarResponse, dateResponse) })
        addSubscription(getRequestSubscription(observable, subscriber))
    }

    override fun loadEventsCalendar(timeInMillis: Long) {
        val subscriber = object : ResponseSubscriber<List<EventCalendarItem>>() {
            override fun onSuccess(response: List<EventCalendarItem>) {
                Timber.d("loadEventsCalendar, onSuccess")
                view.onLoadEventsCalendarSuccess(response.filter { it.isEventsExists })
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("loadEventsCalendar, onError")
                view.onLoadEventsError(errorId, errorMsg)
            }
        }
        // Unlike the full load, no day events are requested, so the event list on screen is left
        // as it was.
        val observable = requestManager.getEventsCalendar(timeInMillis)
        addSubscription(getRequestSubscription(observable, subscriber))
    }

    override fun loadEventsByDate(timeInMillis: Long) {
        val subscriber = object : ResponseSubscriber<List<Event>>() {
            override fun onSuccess(response: List<Event>) {
                Timber.d("loadEventsByDate, onSuccess")
                view.onLoadEventsSuccess(response)
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("loadEventsByDate, onError")
                view.onLoadEventsError(errorId, errorMsg)
            }
        }
        val observable = requestManager.getEventByDate(timeInMillis)
        addSubscription(getRequestSubscription(observable, subscriber))
    }

    private fun <T> getRequestSubscription(observable: Observable<T>,
                                           subscriber: ResponseSubscriber<T>)
            : Subscription {
        // subscribeOn moves the request onto the IO thread pool, while observeOn makes the
        // subscriber's callbacks, and so every view update, run on the main thread.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }
}
