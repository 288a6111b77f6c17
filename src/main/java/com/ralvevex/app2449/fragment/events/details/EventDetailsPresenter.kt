/*
 * Loads one event, toggles the user's attendance, and shares it, reporting each result to the
 * details view. loadEventDetails must succeed before onEventAttendClicked is called, because it
 * stores both the event and its id. The subscribe and unsubscribe requests reuse that id and keep
 * a local copy of the event in step with the server.
 */
package com.ralvevex.app2449.fragment.events.details

import android.content.Context
import android.support.v4.app.Fragment
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.model.tool.ShareMessageBuilder
import com.ralvevex.app2449.util.ShareHelper
import okhttp3.ResponseBody
import timber.log.Timber

class EventDetailsPresenter(private val view: EventDetailsContract.View,
                            private val menuController: MenuController) : EventDetailsContract.Presenter() {
    private val requestManager: RequestManager = menuController.requestManager
    /**
     * Created only when shareEvent runs. onPause checks whether it exists before using it.
     */
    private lateinit var shareHelper: ShareHelper
    /**
     * Stays unset until the first successful load. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var event: Event
    /**
     * Stays -1 until loadEventDetails is called, then holds the id used by both subscription
     * requests.
     */
    private var eventId = NO_EVENT_ID

    override fun serverTitle(): String = menuController.menuConfigStorage().findNavigationItemTitle(8)

    override fun loadEventDetails(eventId: Long) {
        Timber.d("loadEventDetails")
        // The id is stored before the request, so it is set even if the load fails.
        this.eventId = eventId

        addSubscription(requestManager.getEventDetails(eventId, object : ResponseSubscriber<Event>() {
            override fun onSuccess(response: Event) {
                Timber.d("loadEventDetails, onSuccess")
                event = response
                view.onLoadEventSuccess(event)
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("loadEventDetails, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun onEventAttendClicked() {
        // Picks the request from the cached event. A failed request leaves the flags unchanged, so
        // the next click retries the same action.
        if (!event.isSubscribed) {
            subscribe()
        } else {
            unSubscribe()
        }
    }

    private fun subscribe() {
        Timber.d("subscribe")
        addSubscription(requestManager.subscribeEvent(eventId, object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                Timber.d("subscribe, onSuccess")
                // Flips both flags locally instead of reloading the event. For example,
                // isSubscribed=false and canSubscribe=true become true and false, so the next
                // click unsubscribes.
                event = event.copy(
                        canSubscribe = !event.canSubscribe,
                        isSubscribed = !event.isSubscribed
                )
                view.onSubscribeSuccess()
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("subscribe, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }

    private fun unSubscribe() {
        Timber.d("unSubscribe")
        addSubscription(requestManager.unSubscribeEvent(eventId, object : ResponseSubscriber<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                Timber.d("unSubscribe, onSuccess")
                // Same flip as in subscribe. isSubscribed=true and canSubscribe=false return to
                // false and true.
                event = event.copy(
                        canSubscribe = !event.canSubscribe,
                        isSubscribed = !event.isSubscribed
                )
                view.onUnSubscribeSuccess()
            }

            override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                Timber.e("unSubscribe, onError")
                view.onRequestError(errorId, errorMsg)
            }
        }))
    }

    override fun onPause() {
        // The isInitialized check skips the cancel when nothing was ever shared, avoiding an
        // uninitialized-property exception.
        if (::shareHelper.isInitialized) {
            shareHelper.attemptCancelTask()
        }
    }

    override fun shareEvent(fragment: Fragment, event: Event) {
        val context: Context? = fragment.context
        val appSettings = menuController.appConfigStorage().appSettings()
        val message = ShareMessageBuilder.createShareEventMessage(context, appSettings.shareConfig, event)
        // Each share builds a new helper that replaces the previous one, so onPause cancels only
        // the latest share.
        shareHelper = ShareHelper(fragment, message, null, null, menuController.appConfigStorage().appBrand())
        shareHelper.share()
    }

    companion object {
        private const val NO_EVENT_ID = -1L
    }
}
