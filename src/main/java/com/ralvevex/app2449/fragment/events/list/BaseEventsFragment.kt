/*
 * Shared base for event list screens: it wires a presenter, a paginated recycler and a
 * pull-to-refresh layout, and leaves the layout, toolbar title and adapter to subclasses. onAttach
 * takes the host activity as a MenuController. onViewCreated passes it to a new EventsPresenter,
 * uses its brand color for the placeholder and refresh spinner, builds the list, then starts the
 * first load. The presenter answers through the View callbacks: a full load replaces the adapter's
 * events and shows the list, a paged load appends to them, and an error shows a toast and resets
 * the same indicators.
 */
package com.ralvevex.app2449.fragment.events.list

import android.app.Activity
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.annotation.LayoutRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ViewFlipper
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.maps.MapActivity
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.model.event.EventsResponseModel
import com.ralvevex.app2449.recycler.adapter.event.list.BaseEventAdapter
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.listener.PaginationScrollListener
import com.ralvevex.app2449.view.PlaceholderView
import com.ralvevex.app2449.view.RecyclerViewWithEmptyPlaceholder
import timber.log.Timber

abstract class BaseEventsFragment : BaseFragment(), EventsContract.View {

    companion object {
        val TAG: String = BaseEventsFragment::class.java.simpleName!!

        /**
         * Index of the ViewFlipper child that holds the list. Success and error both switch to it,
         * so the layout must keep the list at position 1.
         */
        private const val RECYCLER_VIEW_CHILD_ID = 1
    }

    /**
     * Assigned in onViewCreated. onResume, onPause and the scroll listener all read it, so none of
     * them may run before the view is created.
     */
    protected lateinit var presenter: EventsContract.Presenter
    override fun getPresenter(): BasePresenter = presenter
    protected lateinit var menuController: MenuController

    protected lateinit var eventsAdapter: BaseEventAdapter

    protected val toolbar: Toolbar by view(R.id.toolbar)
    protected val viewFlipper: ViewFlipper by view(R.id.events_view_flipper)
    protected val swipeRefreshLayout: SwipeRefreshLayout by view(R.id.swipe_refresh)
    protected val recyclerView: RecyclerViewWithEmptyPlaceholder by view(R.id.recycler_view)
    protected val placeholder: PlaceholderView by view(R.id.empty_placeholder)
    protected val paginationProgress: ProgressBar by view(R.id.pagination_progress)

    @LayoutRes abstract fun getLayoutRes() : Int

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // onViewCreated reads menuController, so it relies on onAttach having run first; the host
        // activity is cast to MenuController here.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must come before initRecycler, because the scroll listener is built from method
        // references bound to this presenter instance. Each view creation makes a new presenter.
        presenter = EventsPresenter(this, menuController)
        placeholder.setColor(menuController.getBrandColor())
        initRecycler()
        initRefreshLayout()
        presenter.loadEvents()
    }

    override fun onResume() {
        super.onResume()
        val serverTitle = presenter.serverTitle()
        val defaultTitle = getString(R.string.EVENTS)
        // If the presenter has no title from the server, judged by Utils.isEmpty, the EVENTS
        // string resource is used instead.
        setToolbarTitle(if (Utils.isEmpty(serverTitle)) defaultTitle else serverTitle)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // Clears the refresh spinner and its animation state before the presenter is told to
        // pause.
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.destroyDrawingCache()
        swipeRefreshLayout.clearAnimation()
        presenter.onPause()
    }

    override fun isDrawerEnabled(): Boolean {
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_events, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_calendar -> {
                menuController.getNavigationController().goEventsCalendar()
                return true
            }
        }
        return false
    }

    override fun onGetEventsSuccess(eventsResponseModel: EventsResponseModel) {
        swipeRefreshLayout.isRefreshing = false
        paginationProgress.setVisible(false)
        // Switches to the list even when the response holds no events; in that case the recycler's
        // empty view, the placeholder now set to text, is shown.
        viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
        placeholder.showText()
        eventsAdapter.setEvents(eventsResponseModel.data)
    }

    /**
     * Appending leaves the flipper and the refresh state alone, since a next page is only
     * requested from a list already on screen.
     */
    override fun onLoadMoreEventsSuccess(eventsResponseModel: EventsResponseModel) {
        paginationProgress.setVisible(false)
        eventsAdapter.addEvents(eventsResponseModel.data)
    }

    override fun onRequestError(errorId: Int?, errorMsg: String?) {
        ErrorHelper.showToast(context, errorId, errorMsg)

        paginationProgress.setVisible(false)
        swipeRefreshLayout.isRefreshing = false
        viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
        placeholder.showText()
        // No data changes here. The adapter is redrawn so the recycler can show either its current
        // rows or the empty placeholder.
        eventsAdapter.notifyDataSetChanged()
    }

    /**
     * Called by the SwipeRefreshLayout, which has this fragment as its listener, and reloads the
     * list from the start.
     */
    override fun onRefresh() {
        presenter.loadEvents()
    }

    override fun onEventItemClick(event: Event) {
        Timber.d("onEventItemClick")
        menuController.getNavigationController().goEventDetails(event.id)
    }

    override fun onEventShareItemClick(event: Event) {
        presenter.shareEvent(this, event)
    }

    override fun onEventAttendItemClick(eventId: Long, isSubscribe: Boolean) {
        presenter.onEventAttendClicked(eventId, isSubscribe)
    }

    override fun onEventLocationClick(event: Event) {
        MapActivity.start(context, event.location, 1)
    }

    override fun updateEvent(eventId: Long) {
        eventsAdapter.updateEvent(eventId)
    }

    abstract fun setToolbarTitle(title: String)

    private fun initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(menuController.getBrandColor())
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * Overrides must call super, because this method creates eventsAdapter, which every success,
     * error and update callback uses.
     */
    @CallSuper
    protected open fun initRecycler() {
        // The builder gets the bottom progress bar, the presenter's shouldLoadMore as the check
        // and loadMoreEvents as the action for reaching the bottom of the list.
        val loadMoreListener = PaginationScrollListener.Builder()
                .setBottomLoader(paginationProgress)
                .setBottomChecker(presenter::shouldLoadMore)
                .setBottomAction(presenter::loadMoreEvents)
                .build()

        recyclerView.setHasFixedSize(true)
        recyclerView.setEmptyView(placeholder)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        // The fragment itself is passed as all four click listeners, so adapter clicks go to the
        // onEvent methods above.
        eventsAdapter = getRecyclerAdapter(
                menuController,
                this,
                this,
                this,
                this
        )

        recyclerView.setAdapter(eventsAdapter)
        recyclerView.addOnScrollListener(loadMoreListener)
    }

    /**
     * Subclasses decide which adapter renders the events; it must accept the controller and the
     * four listeners given here.
     */
    abstract fun getRecyclerAdapter(
            menuController: MenuController,
            onEventItemClickListener: BaseEventAdapter.OnEventItemClickListener,
            onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener,
            onEventAttendItemClickListener: BaseEventAdapter.OnEventAttendItemClickListener,
            onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener
    ): BaseEventAdapter
}
