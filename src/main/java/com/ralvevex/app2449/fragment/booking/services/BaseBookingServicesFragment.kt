/*
 * Base screen for listing bookable services in one category; subclasses supply the layout, adapter
 * and toolbar title. onAttach takes the MenuController from the host activity. onViewCreated then
 * builds the presenter from the category id in the arguments, sets up the list with its empty
 * placeholder and pull-to-refresh, and starts a load. The presenter reports back through the
 * success and error callbacks. Both callbacks stop the spinner and flip to the list page. A tapped
 * service either goes straight to the booking calendar or becomes the selected item.
 */
package com.ralvevex.app2449.fragment.booking.services

import android.app.Activity
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.model.booking.BookingService
import com.ralvevex.app2449.recycler.adapter.booking.service.BaseBookingServiceAdapter
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.PlaceholderView
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder
import com.google.android.gms.R

import timber.log.Timber

abstract class BaseBookingServicesFragment : BaseFragment(), BookingServicesContract.View {

    /**
     * This id resolves through the imported Play Services R, while the other views name the app's
     * R explicitly.
     */
    protected val toolbar by view<Toolbar>(R.id.toolbar)
    protected val viewFlipper by view<ViewFlipper>(com.ralvevex.app2449.R.id.service_view_flipper)
    protected val refreshLayout by view<SwipeRefreshLayout>(com.ralvevex.app2449.R.id.swipe_refresh)
    protected val recycler by view<RecyclerViewWithEmptyPlaceholder>(com.ralvevex.app2449.R.id.recycler)
    protected val placeholder by view<PlaceholderView>(com.ralvevex.app2449.R.id.empty_placeholder)

    companion object {
        val TAG: String = BaseBookingServicesFragment::class.java.simpleName
        const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"

        // Index of the list page inside the view flipper
        private const val RECYCLER_VIEW_CHILD_ID = 1
    }

    protected lateinit var presenter: BookingServicesContract.Presenter
    override fun getPresenter(): BasePresenter = presenter
    protected lateinit var menuController: MenuController
    protected lateinit var recyclerAdapter: BaseBookingServiceAdapter

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the fragment was created without arguments, and a missing key
        // yields 0 as the category id.
        val categoryId = arguments!!.getInt(EXTRA_CATEGORY_ID)
        // A new presenter is built on every view creation, so recreating the view starts a fresh
        // presenter and load.
        presenter = BookingServicesPresenter(this, menuController, categoryId)

        placeholder.setColor(menuController.brandColor)
        recycler.setHasFixedSize(true)
        // The recycler shows the placeholder on its own when the adapter has no items.
        recycler.setEmptyView(placeholder)
        recycler.layoutManager = LinearLayoutManager(activity)
        recyclerAdapter = recyclerAdapter()
        recycler.adapter = recyclerAdapter
        refreshLayout.setColorSchemeColors(menuController.brandColor)
        refreshLayout.setOnRefreshListener(this)
        presenter.requestBookingServices()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        val serviceTitle = presenter.serverTitle()
        val defaultTitle = getString(com.ralvevex.app2449.R.string.SERVICES)
        // If the presenter has no title, it falls back to the localized SERVICES string.
        val title = if (Utils.isEmpty(serviceTitle)) defaultTitle else serviceTitle
        setToolbarTitle(title)
    }

    override fun onRefresh() {
        Timber.d("onRefresh")
        presenter.requestBookingServices()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Clears any running refresh indicator so it is not left spinning after the screen is
        // left.
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
    }

    override fun onRequestBookingServicesSuccess(bookingServices: List<BookingService>) {
        Timber.d("onRequestBookingServicesSuccess")
        refreshLayout.isRefreshing = false
        // Success and error both move to the list page and switch the placeholder to text. On
        // error the adapter keeps whatever it already held.
        viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
        placeholder.showText()
        recyclerAdapter.setBookingServices(bookingServices)
    }

    override fun onRequestBookingServicesError(errorId: Int?, errorMsg: String?) {
        Timber.d("onRequestBookingServicesError")
        refreshLayout.isRefreshing = false
        viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
        placeholder.showText()
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    /**
     * Subclasses that override this must call super, or navigation and selection stop working.
     */
    @CallSuper
    override fun onBookingServiceItemClick(bookingService: BookingService, position: Int) {
        Timber.d("onBookingServiceItemClick, bookingService = $bookingService")
        // Example: a service with no additional services goes straight to the calendar with an
        // empty list of extras. A service with extras is only selected and scrolled to.
        if (bookingService.additionalServices.isEmpty()) {
            menuController.getNavigationController().goBookingCalendar(bookingService.id,
                    ArrayList())
        } else {
            // Tapping the service that is already selected does nothing, so selection is not
            // repeated and no navigation happens.
            if (presenter.getServiceId() != bookingService.id) {
                presenter.setServiceId(bookingService.id)
                recyclerAdapter.selectItem(position)
                recycler.smoothScrollToPosition(position)
            }
        }
    }

    abstract fun setToolbarTitle(title: String)

    override fun isDrawerEnabled() = false

    abstract fun getLayoutRes(): Int

    abstract fun recyclerAdapter(): BaseBookingServiceAdapter
}
