/*
 * Base for the booking calendar screen: it inflates a layout chosen by the subclass, sets up
 * horizontal lists for staff, recommended dates and dates, and leaves all loading to a presenter
 * built from the fragment arguments. Control starts in onViewCreated, which reads the service id
 * and the additional ids, creates the presenter, builds the lists and asks for the calendar. The
 * presenter answers through the View callbacks here, which fill the adapters and start further
 * presenter fetches for dates and free times. Subclasses supply the layout, the three adapters,
 * the presenter, the time list and the toolbar title. The adapters and the presenter are lateinit,
 * so they must be set before any callback reaches them.
 */
package com.ralvevex.app2449.fragment.booking.calendar.fragment

import android.app.Activity
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.fragment.booking.calendar.BookingCalendarContract
import com.ralvevex.app2449.fragment.booking.calendar.presenter.BaseBookingCalendarPresenter
import com.ralvevex.app2449.model.booking.RecommendedDate
import com.ralvevex.app2449.model.booking.single.FullCalendar
import com.ralvevex.app2449.model.booking.suggested.FullSuggestedCalendar
import com.ralvevex.app2449.recycler.adapter.booking.date.BaseBookingDateAdapter
import com.ralvevex.app2449.recycler.adapter.booking.recommendeddate.BaseRecommendedDateAdapter
import com.ralvevex.app2449.recycler.adapter.booking.staff.BaseBookingStaffAdapter
import com.ralvevex.app2449.recycler.decoration.BookingSubstanceSpaceItemDecoration
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.setVisible
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.toast.ShowToastHelper
import com.ralvevex.app2449.util.toast.ToastType

import timber.log.Timber

abstract class BaseBookingCalendarFragment : BaseFragment(), BookingCalendarContract.View {

	companion object {
		const val EXTRA_SERVICE_ID = "EXTRA_SERVICE_ID"
		const val EXTRA_ADDITIONAL_SERVICE_IDS = "EXTRA_ADDITIONAL_SERVICE_IDS"
		@JvmStatic
		val TAG = BaseBookingCalendarFragment::class.java.simpleName!!
		/**
		 * Index of the flipper child that holds the lists. Both the success paths and the error
		 * path switch to it, so the lists stay in view after a failed request.
		 */
		private const val RECYCLER_VIEW_CHILD_ID = 1
	}

	protected val toolbar by view<Toolbar>(com.google.android.gms.R.id.toolbar)
	protected val viewFlipper by view<ViewFlipper>(R.id.calendar_view_flipper)
	protected val refreshLayout by view<SwipeRefreshLayout>(R.id.swipe_refresh)
	protected val recyclerStaff by view<RecyclerView>(R.id.recycler_staff)
	protected val recyclerRecommendedDates by view<RecyclerView>(R.id.recycler_recommended_dates)
	protected val recyclerDates by view<RecyclerView>(R.id.recycler_date)
	protected val recyclerTimes by view<RecyclerView>(R.id.recycler_time)
	protected val monthView by view<TextView>(R.id.month)
	protected val nextButton by view<Button>(R.id.next_button)
	protected lateinit var bookingStaffAdapter: BaseBookingStaffAdapter
	protected lateinit var bookingDatesAdapter: BaseBookingDateAdapter
	protected lateinit var bookingRecommendedDatesAdapter: BaseRecommendedDateAdapter
	protected lateinit var presenter: BookingCalendarContract.Presenter
	override fun getPresenter(): BasePresenter = presenter
	protected lateinit var dateLayoutManager: LinearLayoutManager
	protected lateinit var menuController: MenuController

	abstract val layoutRes: Int
	abstract fun getStaffAdapter(): BaseBookingStaffAdapter
	abstract fun getDatesAdapter(): BaseBookingDateAdapter
	abstract fun getRecommendedDatesAdapter(): BaseRecommendedDateAdapter
	abstract fun getBookingCalendarPresenter(serviceId: Int, additionalServiceIds: List<Int>): BaseBookingCalendarPresenter
	abstract fun setToolbarTitle(title: String)
	abstract fun initTimesRecycler()

	override fun isDrawerEnabled(): Boolean = false

	override fun onAttach(activity: Activity) {
		super.onAttach(activity)
		Timber.d("onAttach")
		// The host activity must implement MenuController, which later supplies the brand color
		// for the refresh spinner and the navigation used by the next button.
		menuController = CastHelper.castActivity(activity, MenuController::class.java)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		Timber.d("onCreateView")
		return inflater.inflate(layoutRes, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		Timber.d("onViewCreated")
		// This runs before presenter is assigned. That works because the click handler reads
		// presenter only when the button is pressed.
		initListeners()
		// The fragment must be created with arguments; without them the non-null assertion throws
		// here.
		val arg = arguments!!
		val serviceId = arg.getInt(EXTRA_SERVICE_ID)
		val additionalServiceIds = arg.getIntegerArrayList(EXTRA_ADDITIONAL_SERVICE_IDS)
		// The subclass presenter is cast to the contract type, so it must also implement
		// BookingCalendarContract.Presenter, or this cast throws.
		presenter = getBookingCalendarPresenter(serviceId, additionalServiceIds) as BookingCalendarContract.Presenter
		initViewsByAdditionalServiceIds(serviceId, additionalServiceIds)
		presenter.fetchCurrentMonth()
		// The adapters are created here, before requestCalendar below, so the success callbacks
		// find them already set.
		initStaffRecycler()
		initRecommendedDatesRecycler()
		initDatesRecycler()
		initTimesRecycler()
		refreshLayout.setColorSchemeColors(menuController.getBrandColor())
		// The fragment itself is the refresh listener, so a pull gesture lands in onRefresh and
		// requests the calendar again.
		refreshLayout.setOnRefreshListener(this)
		presenter.requestCalendar()
	}

	override fun onResume() {
		super.onResume()
		Timber.d("onResume")
		val serviceName = presenter.serverTitle()
		val bookingTitle = getString(R.string.CATEGORY)
		// The title falls back to the CATEGORY string when the presenter's title is empty. For
		// example, an empty name gives the CATEGORY text, while a name such as "Haircut" is shown
		// as it is.
		val toolbarTitle = if (Utils.isEmpty(serviceName)) bookingTitle else serviceName
		setToolbarTitle(toolbarTitle)
	}

	override fun onPause() {
		super.onPause()
		Timber.d("onPause")
		// Stops any running spinner, so the screen doesn't come back still showing a refresh in
		// progress.
		refreshLayout.isRefreshing = false
		refreshLayout.destroyDrawingCache()
		refreshLayout.clearAnimation()
	}

	@CallSuper
	protected open fun initViewsByAdditionalServiceIds(serviceId: Int, additionalServiceIds: List<Int>) {
		// The staff list is shown only when there are no additional services. For example, ids [3,
		// 7] hide it, and an empty list shows it.
		recyclerStaff.setVisible(additionalServiceIds.isEmpty())
	}

	private fun initStaffRecycler() {
		recyclerStaff.setHasFixedSize(true)
		recyclerStaff.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
		recyclerStaff.addItemDecoration(BookingSubstanceSpaceItemDecoration(recyclerStaff.context))
		bookingStaffAdapter = getStaffAdapter()
		recyclerStaff.adapter = bookingStaffAdapter
	}

	private fun initRecommendedDatesRecycler() {
		recyclerRecommendedDates.setHasFixedSize(true)
		recyclerRecommendedDates.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
		recyclerRecommendedDates.addItemDecoration(BookingSubstanceSpaceItemDecoration(recyclerRecommendedDates.context))
		bookingRecommendedDatesAdapter = getRecommendedDatesAdapter()
		recyclerRecommendedDates.adapter = bookingRecommendedDatesAdapter
	}

	@CallSuper
	protected open fun initDatesRecycler() {
		recyclerDates.setHasFixedSize(true)
		dateLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
		recyclerDates.layoutManager = dateLayoutManager
		bookingDatesAdapter = getDatesAdapter()
		recyclerDates.adapter = bookingDatesAdapter
	}

	@CallSuper
	protected open fun initListeners() {
		nextButton.setOnClickListener {
			Timber.d("onNextButtonClick")
			val selectedItem = presenter.getSelectedCalendarItem()
			// Only a missing selection is checked here; without one the user gets an error toast
			// and stays on this screen.
			if (selectedItem != null) {
				menuController.getNavigationController()
						.goBookingConfirm(presenter.getSelectedCalendarItem(), presenter.getSelectedStaffId())
			} else {
				ShowToastHelper.show(context, R.string.SELECT_DATE, ToastType.ERROR)
			}
		}
	}

	/**
	 * A pull to refresh repeats the same request made at startup, and its result arrives through
	 * the same success or error callbacks.
	 */
	override fun onRefresh() {
		Timber.d("onRefresh")
		presenter.requestCalendar()
	}

	override fun onRequestDefaultFullCalendarSuccess(response: FullCalendar) {
		showRecyclerViews()
		// Only the default calendar carries staff, so the suggested path below leaves the staff
		// adapter untouched.
		bookingStaffAdapter.setBookingStaffs(response.appointment.staffs)
		fillRecommendedDates(response.recommendedDates)
		// Free times for the default calendar are fetched after the lists are filled, and they use
		// the staff id the presenter currently holds.
		presenter.fetchDefaultFreeTimes()
	}

	override fun onRequestSuggestedFullCalendarSuccess(response: FullSuggestedCalendar) {
		showRecyclerViews()
		fillRecommendedDates(response.recommendedDates)
		// The suggested path loads its own free times and has no staff selection step.
		presenter.fetchSuggestedFreeTimes()
	}

	private fun showRecyclerViews() {
		refreshLayout.isRefreshing = false
		viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
	}

	override fun fillRecommendedDates(recommendedDates: List<RecommendedDate>) {
		bookingRecommendedDatesAdapter.setRecommendedDates(recommendedDates)
		// Both success paths call this, so dates are always requested right after the recommended
		// dates are set.
		presenter.fetchDates()
	}

	override fun onRequestError(errorId: Int?, errorMsg: String?) {
		Timber.d("onRequestBookingConfirmError")
		refreshLayout.isRefreshing = false
		viewFlipper.displayedChild = RECYCLER_VIEW_CHILD_ID
		// The error shows both the stored id and the message through ErrorHelper; the flipper
		// still switches to the lists so the spinner doesn't stay on screen.
		ErrorHelper.showToast(context, errorId, errorMsg)
	}

	override fun updateCurrentMonth(month: String) {
		monthView.text = month
	}

	override fun onBookingStaffItemClick(staffId: Int, position: Int) {
		Timber.d("onBookingStaffItemClick")
		// The adapter highlights the tapped position before the presenter records the new staff
		// id.
		bookingStaffAdapter.selectItem(position)
		presenter.setSelectedStaffId(staffId)
		// Changing staff reloads free times through the default path, which reads the staff id
		// just set above.
		presenter.fetchDefaultFreeTimes()
	}

	override fun onRecommendedDateItemClick(recommendedDate: RecommendedDate, position: Int) {
		Timber.d("onRecommendedDateItemClick")
		bookingRecommendedDatesAdapter.selectItem(position)
		// Scrolls the date strip to the entry whose value matches the recommended date; the
		// position comes from the dates adapter, so it depends on dates already being loaded, and
		// a date the strip doesn't show leaves it where it is.
		val position = bookingDatesAdapter.getItemPositionByValue(recommendedDate.date)
		if (position != RecyclerView.NO_POSITION) {
			recyclerDates.smoothScrollToPosition(position)
		}
	}

}
