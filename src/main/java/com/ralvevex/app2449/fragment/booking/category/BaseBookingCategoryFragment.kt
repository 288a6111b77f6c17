/*
 * Shared booking category screen that loads categories through a presenter and lists the visible
 * ones with pull-to-refresh. onAttach takes the MenuController from the host activity.
 * onViewCreated uses it to build the presenter, style the list and start the first load, and a
 * swipe repeats that load. The presenter answers through the success or error callback; both stop
 * the spinner and flip to the list. Subclasses supply the layout, the adapter and the place where
 * the title is shown.
 */
package com.ralvevex.app2449.fragment.booking.category

import android.app.Activity
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.model.booking.BookingCategory
import com.ralvevex.app2449.recycler.adapter.booking.category.BaseBookingCategoryAdapter
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.PlaceholderView
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder

import timber.log.Timber

/**
 * Each layout returned by getLayoutRes must contain all five view ids bound below, because the
 * base class looks every one of them up.
 */
abstract class BaseBookingCategoryFragment : BaseFragment(), BookingCategoryContract.View {

    companion object {
        @JvmStatic
        val TAG: String = "BaseBookingCategoryFragment"
        /**
         * Index of the ViewFlipper child that holds the list. A ViewFlipper starts on child 0, so
         * both request outcomes switch to this child.
         */
        private const val RECYCLER_VIEW_CHILD_ID = 1
    }

    protected val toolbar: Toolbar by view(R.id.toolbar)
    protected val viewFlipper: ViewFlipper by view(R.id.category_view_flipper)
    protected val refreshLayout: SwipeRefreshLayout by view(R.id.swipe_refresh)
    protected val recycler: RecyclerViewWithEmptyPlaceholder by view(R.id.recycler)
    protected val placeholder: PlaceholderView by view(R.id.empty_placeholder)

    /**
     * Assigned in onViewCreated, so reading it or calling getPresenter before the view exists
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: BookingCategoryContract.Presenter
    override fun getPresenter(): BasePresenter = presenter
    protected lateinit var menuController: MenuController

    private lateinit var recyclerAdapter: BaseBookingCategoryAdapter

    abstract fun getLayoutRes(): Int

    override fun isDrawerEnabled(): Boolean {
        return true
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        // Must run before onViewCreated, which uses menuController for the presenter, the brand
        // colours and the subclass adapter.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView")
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        presenter = BookingCategoryPresenter(this, menuController)
        placeholder.setColor(menuController.getBrandColor())
        recycler.setHasFixedSize(true)
        recycler.setEmptyView(placeholder)
        recycler.setLayoutManager(LinearLayoutManager(activity))
        // The subclass factory is called once per created view, so a recreated view gets a new
        // adapter.
        recyclerAdapter = recyclerAdapter()
        recycler.setAdapter(recyclerAdapter)
        refreshLayout.setColorSchemeColors(menuController.getBrandColor())
        // The fragment itself is the listener through BookingCategoryContract.View, so a swipe
        // reaches onRefresh.
        refreshLayout.setOnRefreshListener(this)
        presenter.requestBookingCategories()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // onViewCreated has already run by onResume, so the presenter is set here.
        val serverTitle = presenter.serverTitle()
        val defaultToolbarTitle = getString(R.string.CATEGORIES)
        // Falls back to the localized CATEGORIES string whenever Utils.isEmpty reports the server
        // title as empty.
        val latestTitle = if (Utils.isEmpty(serverTitle)) defaultToolbarTitle else serverTitle
        setToolbarTitle(latestTitle)
    }

    override fun onRefresh() {
        Timber.d("onRefresh")
        presenter.requestBookingCategories()
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Stops a spinner that is still running if the fragment pauses before a response arrives.
        refreshLayout.isRefreshing = false
        refreshLayout.destroyDrawingCache()
        refreshLayout.clearAnimation()
    }

    abstract fun recyclerAdapter(): BaseBookingCategoryAdapter

    abstract fun setToolbarTitle(title: String)

    override fun onRequestBookingCategoriesSuccess(bookingCategories: List<BookingCategory>) {
        Timber.d("onRequestBookingCategoriesSuccess")
        refreshLayout.isRefreshing = false
        viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
        placeholder.showText()
        // Only categories with isVisible set reach the adapter. If none are visible, the adapter
        // receives an empty list.
        recyclerAdapter.setBookingCategories(bookingCategories.filter { category -> category.isVisible })
    }

    override fun onRequestBookingCategoriesError(errorId: Int?, errorMsg: String?) {
        Timber.d("onRequestBookingCategoriesError")
        refreshLayout.isRefreshing = false
        viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
        placeholder.showText()
        // The adapter is not touched, so any list from an earlier success stays on screen behind
        // the toast.
        ErrorHelper.showToast(context, errorId, errorMsg)
    }
}
