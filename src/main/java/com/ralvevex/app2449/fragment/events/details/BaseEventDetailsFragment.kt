/*
 * Shows the details of one event, whose ID is read as a Long from the fragment arguments;
 * subclasses supply the layout and how the toolbar title is set. The host activity is cast to
 * MenuController in onAttach, and that controller is passed to the presenter built in
 * onViewCreated, which loads the event at once and again on each pull-to-refresh. The presenter
 * answers through onLoadEventSuccess or onRequestError; both stop the spinner and show the content
 * child of the flipper. On success the overridable chain fillData, initViews, setListeners binds
 * the event to the views.
 */
package com.ralvevex.app2449.fragment.events.details

import android.app.Activity
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.annotation.LayoutRes
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.FullscreenImageActivity
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view

import org.joda.time.LocalDateTime

import timber.log.Timber

abstract class BaseEventDetailsFragment : BaseFragment(), EventDetailsContract.View {

    protected val toolbar by view<Toolbar>(R.id.toolbar)
    protected val viewFlipper by view<ViewFlipper>(R.id.event_details_view_flipper)
    protected val swipeRefreshLayout by view<SwipeRefreshLayout>(R.id.swipe_refresh)
    protected val titleView by view<TextView>(R.id.title)
    protected val descriptionView by view<TextView>(R.id.description)
    protected val imageView by view<ImageView>(R.id.image)
    protected val locationView by view<TextView>(R.id.location)
    protected val containerAttend by view<LinearLayout>(R.id.container_attend)
    protected val attendIconView by view<ImageView>(R.id.attend_icon)
    protected val attendTextView by view<TextView>(R.id.attend_text)
    protected val containerFinished by view<LinearLayout>(R.id.container_finished)
    protected val placeholderView by view<View>(R.id.placehoder)

    @LayoutRes abstract fun getLayoutRes() : Int
    abstract fun setToolbarTitle(title: String)

    override fun isDrawerEnabled() = false

    /**
     * Assigned only in onViewCreated, so getPresenter, onResume, onPause and onRefresh throw if
     * they run before the view exists.
     */
    protected lateinit var presenter: EventDetailsContract.Presenter
    override fun getPresenter(): BasePresenter = presenter
    protected lateinit var menuController: MenuController

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Runs before onViewCreated, which passes this controller to the presenter and uses its
        // brand colour.
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called and the calendar item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = EventDetailsPresenter(this, menuController)
        initRefreshLayout()

        // The `!!` throws when the fragment has no arguments; a missing key gives Bundle.getLong's
        // default of 0.
        presenter.loadEventDetails(arguments!!.getLong(EXTRA_EVENT_ID))
    }

    override fun onResume() {
        super.onResume()
        val eventsTitle = presenter.serverTitle()
        val defaultTitle = getString(R.string.EVENTS)
        // Falls back to the EVENTS string when the presenter's title is empty, for example when it
        // is null or "".
        setToolbarTitle(if (Utils.isEmpty(eventsTitle)) defaultTitle else eventsTitle)
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        // The spinner is stopped here because a load still running may not call back before the
        // presenter's own onPause.
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.destroyDrawingCache()
        swipeRefreshLayout.clearAnimation()
        presenter.onPause()
    }

    private fun initRefreshLayout() {
        swipeRefreshLayout.setColorSchemeColors(menuController.getBrandColor())
        // Passing `this` works because onRefresh below is the refresh callback; it repeats the
        // first load with the same ID.
        swipeRefreshLayout.setOnRefreshListener(this)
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
        // Returning false leaves every other menu item to other handlers.
        return false
    }

    override fun onRefresh() {
        presenter.loadEventDetails(arguments!!.getLong(EXTRA_EVENT_ID))
    }

    override fun onLoadEventSuccess(event: Event) {
        swipeRefreshLayout.isRefreshing = false
        // The flipper switches to child 1 before fillData binds the views.
        viewFlipper.displayedChild = CONTENT_VIEW_CHILD_ID
        fillData(event)
    }

    override fun onRequestError(errorId: Int?, errorMsg: String?) {
        ErrorHelper.showToast(context, errorId, errorMsg)
        swipeRefreshLayout.isRefreshing = false
        // Errors also show the content child, so the views keep whatever the last successful load
        // put in them.
        viewFlipper.displayedChild = CONTENT_VIEW_CHILD_ID
    }

    /**
     * Subclasses must call super, or the image, title, description, visibility and listeners are
     * not set.
     */
    @CallSuper open fun fillData(event: Event) {
        menuController.getImageDownloader().downloadArtyGeekImage(event.image, imageView)
        titleView.text = event.name
        descriptionView.text = event.description
        initViews(event)
        setListeners(event)
    }

    @CallSuper open fun initViews(event: Event) {
        // Placeholder and image swap on the same test, so exactly one of them is visible.
        placeholderView.setVisible(Utils.isEmpty(event.image))
        imageView.setVisible(!Utils.isEmpty(event.image))
        containerAttend.setVisible(isSubscribeAllowed(event) && !isEventFinished(event))
        // Both checks read the clock at each call, so the finished state holds until the next
        // fill; startDate's `!!` throws when both dates are null.
        containerFinished.setVisible(isEventFinished(event))
    }

    @CallSuper open fun setListeners(event: Event) {
        containerAttend.setOnClickListener {
            Timber.d("onAttendClicked")
            presenter.onEventAttendClicked()
        }
        imageView.setOnClickListener {
            Timber.d("onImageClicked")
            // The listener captures this event's image; each refresh sets a new listener with the
            // new event.
            FullscreenImageActivity.show(menuController.getActivity(), imageView, event.image)
        }
    }

    /**
     * An exclusive-or: true when canSubscribe differs from isSubscribed, so true with false or
     * false with true gives true, and both true gives false.
     */
    private fun isSubscribeAllowed(event: Event) = event.canSubscribe && !event.isSubscribed() ||
            !event.canSubscribe && event.isSubscribed()

    // Without an end date, an event counts as finished one day after its start
    private fun isEventFinished(event: Event) = (event.endDate != null && event.endDate!!.isBefore(LocalDateTime.now()))
            || (event.endDate == null && event.startDate!!.plusDays(1).isBefore(LocalDateTime.now()))

    companion object {
        val TAG = BaseEventDetailsFragment::class.java.simpleName
        // Callers put the event ID under this key as a Long.
        const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
        // The flipper index that holds the event content.
        private const val CONTENT_VIEW_CHILD_ID = 1
    }
}
