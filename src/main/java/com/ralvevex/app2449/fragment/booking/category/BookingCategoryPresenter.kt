/*
 * Fetches booking categories through the RequestManager and forwards each outcome to the success
 * or error callback of its view. Both the request manager and the menu config storage are read
 * from the MenuController once, when the presenter is constructed, and are then reused by every
 * request.
 */
package com.ralvevex.app2449.fragment.booking.category

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.component.MenuConfigStorage
import com.ralvevex.app2449.component.network.RequestManager
import com.ralvevex.app2449.component.network.ResponseSubscriber
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.model.booking.BookingCategory

import timber.log.Timber

class BookingCategoryPresenter(private val view: BookingCategoryContract.View, menuController: MenuController) : BookingCategoryContract.Presenter() {

    private val requestManager: RequestManager = menuController.getRequestManager()
    private val menuStorage: MenuConfigStorage = menuController.menuConfigStorage()

    // Title of navigation item 7 as configured on the server; may be null
    override fun serverTitle() = menuStorage.findNavigationItemTitle(7)

    override fun requestBookingCategories() {
        Timber.d("requestBookingCategories")
        // Each call starts a new request, and its subscription goes to
        // BasePresenter.addSubscription. The base fragment calls this on view creation and again
        // on every swipe.
        addSubscription(requestManager.getBookingCategories(
                object : ResponseSubscriber<List<BookingCategory>>() {
                    override fun onSuccess(response: List<BookingCategory>) {
                        Timber.d("getBookingCategories, onSuccess")
                        // The full list is passed on unfiltered; the view drops categories that
                        // are not visible.
                        view.onRequestBookingCategoriesSuccess(response)
                    }

                    override fun onError(exception: RetrofitException?, errorId: Int?, errorMsg: String?) {
                        Timber.e("getBookingCategories, onError")
                        // The exception is not forwarded; the view gets only the error id and
                        // message for its toast.
                        view.onRequestBookingCategoriesError(errorId, errorMsg)
                    }
                }
        ))
    }
}
