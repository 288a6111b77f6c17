/*
 * Fetches booking services for one category and keeps the user's selection until the view
 * navigates on. requestBookingServices subscribes through the menu controller's request manager
 * and forwards success or error straight to the view. The subscription is registered via
 * addSubscription from BasePresenter. Selection state is a single service id, which starts at
 * NO_SERVICE_ID, and a mutable list of additional ids that item clicks add to or remove from.
 */
package com.ralvevex.app2449.fragment.booking.services

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.booking.BookingService

import timber.log.Timber

class BookingServicesPresenter(
        val view: BookingServicesContract.View, menuController: MenuController, val categoryId: Int) : BookingServicesContract.Presenter() {

    private val menuStorage = menuController.menuConfigStorage()
    private val requestManager = menuController.requestManager

    private var serviceId = NO_SERVICE_ID
    /**
     * This is a list, not a set, so duplicates are kept: add 5, add 5, then remove 5 leaves [5],
     * because remove drops only the first match.
     */
    private var additionalServiceIds = mutableListOf<Int>()

    override fun requestBookingServices() {
        Timber.d("requestBookingServices")

        // Success and error both go straight to the view, and the presenter stores no copy of the
        // response.
        addSubscription(requestManager.getBookingServices(categoryId,
                object : ResponseSubscriber<List<BookingService>>() {
                    override fun onSuccess(response: List<BookingService>) {
                        Timber.d("getBookingServices, onSuccess")
                        view.onRequestBookingServicesSuccess(response)
                    }

                    override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                        Timber.e("getBookingServices, onError")
                        view.onRequestBookingServicesError(errorId, errorMsg)
                    }
                }
        ))
    }

    // 7 is the booking menu type
    override fun serverTitle(): String = menuStorage.findNavigationItemTitle(7)

    override fun getServiceId() = serviceId

    override fun setServiceId(serviceId: Int) {
        this.serviceId = serviceId
    }

    override fun additionalServiceItemClick(additionalServiceId: Int, isAdd: Boolean) {
        if (isAdd) {
            additionalServiceIds.add(additionalServiceId)
        } else {
            // Removing an id that is not in the list leaves the list unchanged.
            additionalServiceIds.remove(additionalServiceId)
        }
    }

    /**
     * Returns the live list rather than a copy, so later clicks or clearAdditionalServices change
     * what earlier callers hold.
     */
    override fun getAdditionalServiceIds(): List<Int> = additionalServiceIds

    override fun clearAdditionalServices() {
        additionalServiceIds.clear()
    }

    companion object {
        private val TAG = BookingServicesPresenter::class.java.simpleName

        /**
         * -1 marks that no service has been chosen yet.
         */
        const val NO_SERVICE_ID = -1
    }
}
